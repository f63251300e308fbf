/*
 * Rates orders through the star row, text box and submit button, then reads the order back from
 * the stub server to see what was stored.
 */
package com.selvonia.activity;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvonia.AppTestBase;
import com.selvonia.AyiApplication;
import com.selvonia.R;
import com.selvonia.entity.MyOrder;
import com.selvonia.retrofit.RetrofitUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class RatingOrderActivityTest extends AppTestBase {

    /**
     * star is a zero-based child index of the star row; a negative value skips the tap, so the
     * form is sent with no score.
     */
    private static RatingOrderActivity rate(String orderId, int star, String text) {
        RatingOrderActivity activity = open(RatingOrderActivity.class, "ayi://rating?orderId=" + orderId);
        if (star >= 0) {
            ((ViewGroup) activity.findViewById(R.id.act_rating_order_lin_rating)).getChildAt(star).performClick();
        }
        ((EditText) activity.findViewById(R.id.act_rating_order_input)).setText(text);
        click(activity, R.id.act_rating_order_btn_submit);
        return activity;
    }

    private static MyOrder order(String id) {
        // Fetches the order straight from the API with the signed-in token, so the asserts see
        // what the server stored.
        return RetrofitUtil.getService().getMyOrderDetail(id, "1", AyiApplication.getInstance().token())
                .toBlocking().first().getData();
    }

    @Test
    public void starsAndTextRateTheOrderAndOpenTheFinishedOrders() throws Exception {
        login();
        RatingOrderActivity activity = rate("3", 2, "很干净");
        ViewGroup stars = (ViewGroup) activity.findViewById(R.id.act_rating_order_lin_rating);
        // Tapping index 2 gives that star and the one after it different drawables, and the
        // evaluate stored below is 3, which is the index plus one.
        assertEquals(R.drawable.btn_star_big, shadowOf(((ImageView) stars.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.btn_star_big_pre, shadowOf(((ImageView) stars.getChildAt(3)).getDrawable()).getCreatedFromResId());
        waitFor(activity::isFinishing);
        assertEquals("评价成功.", toast());
        assertEquals("ayi://index?tab=1&page=2", started(activity));
        assertEquals(4, order("3").getStatus());
        assertEquals(3, order("3").getEvaluate());
    }

    @Test
    public void missingTextOrStarOrARefusalSendsNoRating() throws Exception {
        login();
        rate("3", 4, "");
        assertEquals("请输入文字评价内容.", toast());
        rate("3", -1, "很好");
        assertEquals("请为服务评分.", toast());
        assertEquals(3, order("3").getStatus());
        // The server refuses a rating of order 1, so the screen stays open and shows the failure
        // toast.
        RatingOrderActivity activity = rate("1", 4, "很好");
        waitFor(() -> "评价失败.".equals(toast()));
        assertFalse(activity.isFinishing());
    }
}
