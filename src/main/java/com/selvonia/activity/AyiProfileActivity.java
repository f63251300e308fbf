/*
 * Shows one cleaner's profile, identified by query parameters of the URI the screen was opened
 * with. initView titles the screen from the username parameter and sets the layout. initData and
 * loadAgain both ask MyInfoActionsCreator for the profile, using the signed-in user's id and the
 * cleanerid parameter. When the store reports a change, updateView either shows a failure toast or
 * fills the bound views from the store's UserInfo, mapping numeric codes to labels from string
 * arrays. showAyiProfileActivity builds the URI that supplies both parameters.
 */
package com.selvonia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.selvonia.AyiApplication;
import com.selvonia.R;
import com.selvonia.actions.MyInfoActionsCreator;
import com.selvonia.entity.UserInfo;
import com.selvonia.stores.MyInfoStore;
import com.milk.base.BaseActivity;
import com.milk.flux.stores.Store;
import com.milk.utils.ImageUtils;

public class AyiProfileActivity
        extends TempletActivity<MyInfoStore, MyInfoActionsCreator> {


    @Bind(R.id.act_ayi_profile_iv_header_image)
    ImageView ivheaderImage;
    @Bind(R.id.act_ayi_profile_tv_name)
    TextView tvName;
    @Bind(R.id.act_ayi_profile_tv_title)
    TextView tvTitle;
    @Bind(R.id.act_ayi_profile_tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.act_ayi_profile_tv_idcard)
    TextView tvIDCard;
    @Bind(R.id.act_ayi_profile_tv_marray)
    TextView tvmarriage;
    @Bind(R.id.act_ayi_profile_tv_wenhuachengdu)
    TextView tvCulture;
    @Bind(R.id.act_ayi_profile_tv_phone)
    TextView tvPhone;
    @Bind(R.id.act_ayi_profile_tv_address)
    TextView tvAddress;
    @Bind(R.id.act_ayi_profile_tv_language)
    TextView tvLanguage;
    @Bind(R.id.act_ayi_profile_tv_speciality)
    TextView tvSpeciality;
    @Bind(R.id.act_ayi_profile_tv_company)
    TextView tvCompany;
    @Bind(R.id.act_ayi_profile_tv_auth_identity)
    TextView tvAuthIdentity;
    @Bind(R.id.act_ayi_profile_tv_auth_skill)
    TextView tvAuthSkill;
    @Bind(R.id.act_ayi_profile_tv_auth_health)
    TextView tvAuthHealth;


    @Override
    public void initView() {
        super.initView();
        // The name comes from the username parameter that showAyiProfileActivity puts into the
        // URI.
        String name = getQueryParameter("username");
        setTitle(name + "的信息");
        setView(R.layout.activity_ayi_profile);
    }

    @Override
    public void initData() {
        super.initData();
        // startLoading pairs with the endLoading in updateView, which is reached only when the
        // event is not an error.
        startLoading();
        actionsCreator().loadAyiProfile(AyiApplication.getInstance().accountService().id(),
                getQueryParameter("cleanerid"));
    }


    @Override
    protected void loadAgain() {
        super.loadAgain();
        // This is the same request as initData, so a retry always asks for the same cleaner.
        actionsCreator().loadAyiProfile(AyiApplication.getInstance().accountService().id(),
                getQueryParameter("cleanerid"));
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        // On error the method returns before endLoading, so the loading state is left unchanged
        // and no profile view is touched.
        if (event.error) {
            showToast("加载阿姨信息失败.");
            return;
        }
        endLoading();
        UserInfo userInfo = store().getUserInfo();
        ImageUtils.loadImage(userInfo.getHeadimg(), ivheaderImage);
        tvName.setText(userInfo.getName());
        String level;
        // Level 0 is labelled ordinary (普通阿姨); every other value is labelled super (超级阿姨).
        if (userInfo.getLevel() == 0) {
            level = "普通阿姨";
        } else {
            level = "超级阿姨";
        }
        String[] types = getResources().getStringArray(R.array.ayi_type);
        String type = userInfo.getType();
        // sb stays empty when type is null; if parsing fails partway, it keeps the labels appended
        // before the failure.
        StringBuilder sb = new StringBuilder();
        if (type != null) {
            try {
                // type holds 1-based indexes into ayi_type, separated by '|'
                String[] tt = type.split("\\|");
                if (tt.length > 0) {
                    for (int i = 0; i < tt.length; i++) {
                        // For type "1|3" this appends types[0], then "|", then types[2]; a
                        // non-numeric part or an index past the array throws and is caught below,
                        // cutting the label short.
                        sb.append(types[Integer.parseInt(tt[i]) - 1]);
                        if (i != tt.length - 1) {
                            sb.append("|");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For example, labels X and Y with level 1 give "X|Y(超级阿姨)"; an empty sb leaves only the
        // bracketed level.
        tvTitle.setText(sb.toString() + "(" + level + ")");
        tvBirthday.setText(userInfo.getBirthday());
        tvIDCard.setText(userInfo.getIdentitycard());
        // Marriage 0 is shown as married (已婚) and any other value as unmarried (未婚).
        tvmarriage.setText(userInfo.getMarriage() == 0 ? "已婚" : "未婚");
        String[] array = getResources().getStringArray(R.array.ayi_culture);
        // Culture is a 0-based index into ayi_culture, unlike the 1-based type codes, and an
        // out-of-range value is not caught here.
        tvCulture.setText(array[userInfo.getCulture()]);
        tvPhone.setText(userInfo.getPhone());
        tvAddress.setText(userInfo.getAddress());
        tvLanguage.setText(userInfo.getLanguage());
        tvSpeciality.setText(userInfo.getSpeciality());
        tvCompany.setText(userInfo.getCompany());
        // Badges are only ever made visible, never hidden, so their starting visibility comes from
        // the layout.
        if (userInfo.getIdentity_auth() == 1) {
            tvAuthIdentity.setVisibility(View.VISIBLE);
        }
        if (userInfo.getSkill_auth() == 1) {
            tvAuthSkill.setVisibility(View.VISIBLE);
        }
        if (userInfo.getHealth_auth() == 1) {
            tvAuthHealth.setVisibility(View.VISIBLE);
        }

    }

    public static void showAyiProfileActivity(BaseActivity activity, String cleanerid, String
            name) {
        // Builds the URI whose cleanerid and username parameters this activity reads back with
        // getQueryParameter, for the request and the title respectively.
        activity.startActivity("ayiadmin://ayiprofile?cleanerid=" + cleanerid +
                "&username=" + name);
    }
}
