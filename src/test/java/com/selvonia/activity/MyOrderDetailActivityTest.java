/*
 * Loads the order detail screen by its orderid link. It checks the status, slot, items, timeline,
 * stars and cleaner card of a finished order, the hidden cleaner card of a cancelled one, and the
 * error view that a load without login shows and that loads again when tapped.
 */
package com.selvonia.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvonia.AppTestBase;
import com.selvonia.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyOrderDetailActivityTest extends AppTestBase {

    /**
     * Waits for the loading view to go, so callers read either the content or the error view.
     */
    private static MyOrderDetailActivity detail(String orderId) throws Exception {
        MyOrderDetailActivity activity = open(MyOrderDetailActivity.class, "ayi://myorderdetail?orderid=" + orderId);
        waitLoaded(activity);
        return activity;
    }

    private static int dot(View row) {
        ImageView dot = (ImageView) row.findViewById(R.id.view_item_order_time_line_iv_dot);
        // The drawable resource the dot was built from tells the two dot styles apart.
        return shadowOf(dot.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsStatusTimesItemsTimelineStarsAndCleaner() throws Exception {
        login();
        MyOrderDetailActivity activity = detail("1");
        String shown = shown(activity);
        assertTrue(shown, shown.matches(".*已完成, .*日常清洁, \\d{4}-\\d\\d-\\d\\d \\d\\d:00-\\d\\d:00, 张先生 \\(13800000000\\).*"));
        assertTrue(shown, shown.contains("除菌洗洁精 × 2, ¥50.0") && shown.contains("在线支付") && shown.contains("服务:126次"));
        assertTrue(shown, shown.contains("王秀兰(") && shown.contains("岁 安徽)"));
        ViewGroup timeline = (ViewGroup) activity.findViewById(R.id.act_my_order_detail_lin_time_line);
        // Five timeline rows: the fourth has the highlighted dot, and the last has the plain dot
        // with its connector line hidden.
        assertEquals(5, timeline.getChildCount());
        assertTrue(shown, shown.contains(" 订单已提交") && shown.contains(" 订单已评价"));
        assertEquals(R.drawable.icon_shijianzhou_dot_pre, dot(timeline.getChildAt(3)));
        assertEquals(R.drawable.icon_shijianzhou_dot, dot(timeline.getChildAt(4)));
        assertEquals(View.GONE, timeline.getChildAt(4).findViewById(R.id.view_item_order_time_line_view_line).getVisibility());
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.act_my_order_detail_lin_comment)).getChildCount());

        activity = detail("2");
        assertTrue(shown(activity).contains("已取消"));
        assertEquals(View.GONE, activity.findViewById(R.id.act_my_order_detail_relative_userinfo).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseTapLoadsAgain() throws Exception {
        // No login has happened yet, so this first load fails and shows the error view; signing in
        // and then tapping it must load the order.
        MyOrderDetailActivity activity = detail("1");
        View error = activity.findViewById(R.id.templet_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        login();
        error.performClick();
        waitFor(() -> shown(activity).contains("已完成"));
        assertEquals(View.GONE, error.getVisibility());
    }
}
