/*
 * Lets the user rate an order with stars and a text remark, then posts the rating. initView turns
 * each child of linRating into a star, and tapping a star stores its index in linRating's tag and
 * redraws the row. onSubmit checks both inputs, converts the stored index into a 1-based score and
 * sends it with the order id and the user's id and token. A success result opens another screen
 * and closes this one; any other result or error only shows a toast.
 */
package com.selvonia.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvonia.AyiApplication;
import com.selvonia.R;
import com.selvonia.entity.Result;
import com.selvonia.retrofit.RetrofitUtil;
import com.milk.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 评价
 */
public class RatingOrderActivity extends TempletActivity {

    //存储评分图片显示
    @Bind(R.id.act_rating_order_lin_rating)
    LinearLayout linRating;
    @Bind(R.id.act_rating_order_input)
    EditText input;
    /**
     * Holds the stars in child order so that a tap can redraw them by index; initView clears it
     * before refilling.
     */
    List<ImageView> ratingImageViews = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        setTitle("评价");
        setView(R.layout.activity_rating_order);
        ratingImageViews.clear();
        for (int i = 0; i < linRating.getChildCount(); i++) {
            // Every child of linRating must be an ImageView, or this cast fails.
            ImageView v = (ImageView) linRating.getChildAt(i);
            ratingImageViews.add(v);
            // The child's index becomes its tag, which the click reads back as the chosen
            // position.
            v.setTag(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    // linRating's tag stays null until a star is tapped, and onSubmit relies on
                    // that to detect a missing rating.
                    linRating.setTag(tag);
                    for (int i = 0; i < ratingImageViews.size(); i++) {
                        // Stars up to and including the tapped one get one image, and the rest get
                        // the other. Tapping index 2 of five stars sets stars 0 to 2 alike, and
                        // stars 3 and 4 get the second image.
                        if (i <= tag) {
                            ratingImageViews.get(i).setImageResource(R.drawable.btn_star_big);
                        } else {
                            ratingImageViews.get(i).setImageResource(R.drawable.btn_star_big_pre);
                        }
                    }
                }
            });
        }
    }


    @OnClick({R.id.act_rating_order_btn_submit})
    public void onSubmit(View v) {
        String msg = input.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            showToast("请输入文字评价内容.");
            return;
        }
        if (linRating.getTag() == null) {
            showToast("请为服务评分.");
            return;
        }
        // Turns the index into a 1-based score: tapping the third star stores 2 and sends 3.
        int rating = (int) linRating.getTag() + 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("orderid", getQueryParameter("orderId"));
        params.put("eService", String.valueOf(rating));
        params.put("remark", msg);
        params.put("user_id", AyiApplication.getInstance().userId());
        params.put("token", AyiApplication.getInstance().token());
        // The request runs on the io scheduler, and its callbacks run on the main thread, where
        // the toasts and navigation happen.
        RetrofitUtil.getService().orderEvaluate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("评价失败.");
                    }

                    @Override
                    public void onNext(Result result) {
                        // Only a ret of 200 counts as success; every other value shows the failure
                        // toast and keeps the screen open.
                        if (result.getRet() == 200) {
                            showToast("评价成功.");
                            startActivity("ayi://index?tab=1&page=2");
                            finish();
                        } else {
                            showToast("评价失败.");
                        }
                    }
                });
    }

    public static void showRatingOrderActivity(BaseActivity activity, String orderId) {
        activity.startActivity("ayi://rating?orderId=" + orderId);
    }
}
