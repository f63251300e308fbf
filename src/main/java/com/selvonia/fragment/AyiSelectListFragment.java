/*
 * A paged list that fetches candidate ayi entries for one service type and time window and shows
 * each in a row with a checkbox, letting at most one be marked as chosen. The arguments stored by
 * instance are read back in onCreate, and observable combines them with the application's area,
 * location and account to build the query for every page. The chosen entry is held in selectAyi
 * and read through ayiSelect(), while tapping a row opens that entry's profile instead.
 */
package com.selvonia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.selvonia.AyiApplication;
import com.selvonia.R;
import com.selvonia.actions.AyiSelectListActionCreator;
import com.selvonia.activity.AyiProfileActivity;
import com.selvonia.entity.AyiSelect;
import com.selvonia.retrofit.RetrofitUtil;
import com.selvonia.stores.AyiSelectListStore;
import com.milk.base.BaseActivity;
import com.milk.base.BaseRecyclerListFragment;
import com.milk.base.baseadapter.BaseAdapterHelper;

import java.util.HashMap;

import rx.Observable;

public class AyiSelectListFragment extends BaseRecyclerListFragment<AyiSelect, AyiSelectListStore, AyiSelectListActionCreator> {
    private  String type;
    private  String startTime;
    private  String finishTime;
    private AyiSelect selectAyi;

    /**
     * The three keys written here must match the ones onCreate reads back.
     */
    public static AyiSelectListFragment instance(String type,String startTime,String finishTime) {
        AyiSelectListFragment fragment = new AyiSelectListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putString("startTime", startTime);
        bundle.putString("finishTime",finishTime);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without instance keeps all three fields null.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            startTime = getArguments().getString("startTime");
            finishTime = getArguments().getString("finishTime");
        }
    }


    @Override
    protected Observable observable(int currentPage, int pageSize) {

        HashMap<String,String> queryMap = new HashMap<>();

        AyiApplication application = AyiApplication.getInstance();

        queryMap.put("currentpage",currentPage + "");
        queryMap.put("pagesize",pageSize + "");
        queryMap.put("typeid",type);
        queryMap.put("areaid",application.areaId());
        queryMap.put("lat",application.location().getLat() + "");
        queryMap.put("lng",application.location().getLng() + "");
        queryMap.put("user_id",application.accountService().id());
        queryMap.put("token",application.accountService().token());
        // Values are turned into strings by concatenation, so a null start or finish time is sent
        // as the text "null".
        queryMap.put("time_start", startTime + "");
        queryMap.put("time_finish", finishTime + "");

        return RetrofitUtil.getService().getAyiSelectList(queryMap);
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.view_item_ayi_select;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final AyiSelect item) {
        helper.setImageUrl(R.id.view_item_my_lower_iv_header_image,item.getHeadimg());
        helper.setText(R.id.view_item_my_lower_tv_name,item.getName());
        helper.setText(R.id.view_item_my_lower_tv_old_adn_area,item.getOld() + "岁" + "   "+ item.getPlace());

        // The comparison is by reference, not equals, so only the exact object stored by the click
        // below shows as checked.
        if(selectAyi == item){
            helper.setChecked(R.id.view_item_ayi_select_checkbox,true);
        }else {
            helper.setChecked(R.id.view_item_ayi_select_checkbox,false);

        }

        // The listener is set again on every bind, so a recycled row's checkbox acts on the item
        // it shows now.
        CheckBox checkBox = (CheckBox)helper.getView(R.id.view_item_ayi_select_checkbox);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the checked entry clears the choice, and clicking another one replaces
                // it. Rebinding every row then unchecks the row that was checked before.
                selectAyi = selectAyi == item ? null:item;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onItemClick(View view, final int position) {
        super.onItemClick(view, position);
        // This local hides the field, so tapping a row opens the profile without changing the
        // checked choice.
        final AyiSelect selectAyi = store().getItem(position);

        AyiProfileActivity.showAyiProfileActivity((BaseActivity) getActivity(),selectAyi.getId(),selectAyi.getName());

    }

    /**
     * Returns null when no checkbox is checked.
     */
    public AyiSelect ayiSelect() {
        return selectAyi ;
    }
}
