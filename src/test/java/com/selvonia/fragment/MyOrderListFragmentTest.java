/*
 * Drives the order lists of MainActivity's orders tab. Each row is read as its status text and two
 * buttons, and the test checks their order, paging, the URI each button or click starts,
 * cancelling with a reason, the long-press menu and the pay screen. Every test starts logged in on
 * tab 1, page 0, and waits until the first list has rows.
 */
package com.selvonia.fragment;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvonia.AppTestBase;
import com.selvonia.R;
import com.selvonia.activity.MainActivity;
import com.selvonia.activity.PayOrderInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 3000dp tall screen lets all ten rows of a page be laid out at once, so each position has a
 * view holder. The recycling test lowers the height to 470dp.
 */
@Config(qualifiers = "h3000dp")
public class MyOrderListFragmentTest extends AppTestBase {
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void openAllOrders() throws Exception {
        login();
        activity = open(MainActivity.class, "ayi://index?tab=1&page=0");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_orders);
        // The pager's adapter returns the fragment it holds, so getView here is the list already
        // on screen rather than a new one.
        list = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // Waits for the first page to arrive before any test reads rows.
        waitFor(() -> list.getChildCount() > 0);
    }

    private View item(int position) {
        // findViewHolderForAdapterPosition gives null for a position with no laid-out view, so
        // this throws for rows that are off screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String button(View item, int id) {
        Button button = (Button) item.findViewById(id);
        // A button that is not visible reads as "-", and a disabled one gets "(off)". For example,
        // a visible but disabled 工作中 reads "工作中(off)".
        return button.getVisibility() != View.VISIBLE ? "-" : button.getText() + (button.isEnabled() ? "" : "(off)");
    }

    private String row(int position) {
        View item = item(position);
        // A row reads as status, left button, right button, such as "待确认 取消订单 支付".
        return ((TextView) item.findViewById(R.id.view_item_my_order_tv_status)).getText() + " "
                + button(item, R.id.view_item_my_order_left_btn) + " " + button(item, R.id.view_item_my_order_right_btn);
    }

    @Test
    public void listsTheOrdersNewestFirstWithTheButtonsOfTheirStatusAndPagesOnAtTheEnd() throws Exception {
        String[] rows = new String[10];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = row(i);
        }
        assertEquals(Arrays.asList("待确认 取消订单 支付", "待确认 取消订单 支付", "待确认 - 取消订单", "已接单 - 取消订单",
                "已接单 子订单 取消订单", "服务中 子订单 工作中(off)", "待评价 - 评价", "待评价 - 评价", "已取消 - 已取消(off)",
                "已完成 - 分享"), Arrays.asList(rows));
        // The whole first page fits on screen, so the list's scroll listener asks for the next
        // page. A count of 12 means two more orders were appended.
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        item(0).performClick();
        // Clicking a row opens its detail by order id, and the 评价 button of row 6 opens the rating
        // screen for that order.
        assertEquals("ayi://myorderdetail?orderid=11", started(activity));
        item(6).findViewById(R.id.view_item_my_order_right_btn).performClick();
        assertEquals("ayi://rating?orderId=4", started(activity));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void aRecycledRowKeepsNoButtonActionOfTheOrderItShowedBefore() throws Exception {
        // Scrolling one row at a time on a short screen makes the list reuse the row views of
        // earlier orders.
        for (int position = 1; position < 10; position++) {
            list.scrollToPosition(position);
            idle();
        }
        assertEquals("已完成 - 分享", row(9));
        item(9).findViewById(R.id.view_item_my_order_right_btn).performClick();
        // The 分享 button starts nothing. A click action left on the reused view from its earlier
        // order would show up here as a started URI.
        assertNull(started(activity));
    }

    @Test
    public void cancellingWithAReasonCancelsTheOrderAndRefreshesTheList() throws Exception {
        // Row 1 is a 待确认 order whose left button is 取消订单. choose then picks the cancel reason by
        // its index.
        item(1).findViewById(R.id.view_item_my_order_left_btn).performClick();
        choose(1);
        // On success the toast reads 订单已取消., and the reloaded list shows row 1 as 已取消.
        waitFor(() -> "订单已取消.".equals(toast()) && list.getAdapter().getItemCount() > 1 && row(1).startsWith("已取消"));

        // After the server reset, the next cancel request fails. The failure toast appears and row
        // 2 keeps its status and buttons.
        server.reset();
        // On row 2 the left button is hidden and the right button is 取消订单.
        item(2).findViewById(R.id.view_item_my_order_right_btn).performClick();
        choose(0);
        waitFor(() -> "取消订单失败.".equals(toast()));
        assertEquals("待确认 - 取消订单", row(2));
    }

    @Test
    public void theMenuOfALongPressedOrderOnTheShownPageCancelsIt() throws Exception {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_orders);
        pager.setCurrentItem(1);
        idle();
        // The list on page 1 of the pager is a different fragment, so it is looked up again and
        // waited on.
        list = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        waitFor(() -> list.getChildCount() > 0);
        item(0).performLongClick();
        // Item 0 of the long-press menu leads to the same reason choice as the cancel button.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        choose(1);
        waitFor(() -> "订单已取消.".equals(toast()));
    }

    @Test
    public void payOpensThePayScreenWithTheOrdersLinesTotalAndGold() throws Exception {
        item(1).findViewById(R.id.view_item_my_order_right_btn).performClick();
        // started gives the URI that the pay button of row 1 opened. Opening that URI as
        // PayOrderInfoActivity shows the order it describes.
        String shown = shown(open(PayOrderInfoActivity.class, started(activity)));
        assertTrue(shown, shown.contains("日常清洁 × 1, ¥120.0, 除菌洗洁精 × 1, ¥25.0"));
        // ¥145.0 is the total of the two lines, 120.0 + 25.0, and ¥10.0 is the gold amount shown.
        assertTrue(shown, shown.contains("¥145.0") && shown.contains("¥10.0"));

        // With "glod" at 0, the screen shows 无可用金币 and hides the gold count view.
        PayOrderInfoActivity pay = open(PayOrderInfoActivity.class, "ayi://payorderinfo?orderinfo={\"glod\":0}");
        assertTrue(shown(pay).contains("无可用金币"));
        assertEquals(View.GONE, pay.findViewById(R.id.act_pay_order_detail_tv_gold_num).getVisibility());
    }
}
