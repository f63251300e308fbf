/*
 * Follows a product from the booking screen into its detail screen and back. The tap opens the
 * detail with the count bought so far, minus and plus change the count but never take it below
 * zero, and the buy result updates the booking row.
 */
package com.selvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvonia.AppTestBase;
import com.selvonia.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailActivityTest extends AppTestBase {

    @Test
    public void countsUpAndDownNotBelowZeroAndTheBookingShowsTheBoughtCount() throws Exception {
        ReservationActivity booking = ReservationActivityTest.book(0);
        ViewGroup products = (ViewGroup) booking.findViewById(R.id.lin_suishoudai);
        products.getChildAt(0).performClick();
        Intent request = shadowOf(booking).getNextStartedActivity();
        // Nothing is bought yet, so the link carries count=0, yet the counter starts at 1, as
        // asserted below.
        assertEquals("ayi://ayiproductdetail?id=1&count=0", request.getDataString());
        ProductDetailActivity activity = open(ProductDetailActivity.class, request.getDataString());
        waitLoaded(activity);
        String shown = shown(activity);
        assertTrue(shown, shown.contains("除菌洗洁精") && shown.contains("¥25.0"));
        TextView count = (TextView) activity.findViewById(R.id.act_product_detail_tv_count);
        assertEquals("1", count.getText());
        // Two presses from 1 give 0, not -1.
        click(activity, R.id.act_product_detail_btn_jian);
        click(activity, R.id.act_product_detail_btn_jian);
        assertEquals("0", count.getText());
        click(activity, R.id.act_product_detail_btn_jia);
        click(activity, R.id.act_product_detail_btn_jia);
        assertEquals("2", count.getText());
        click(activity, R.id.act_product_detail_btn_buy);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("1", result.getStringExtra("id"));
        assertEquals(2, result.getIntExtra("count", 0));

        shadowOf(booking).receiveResult(request, Activity.RESULT_OK, result);
        // Only the first row, the one the id=1 link came from, shows the returned count; the
        // second shows no text.
        assertEquals("[2]", texts(products.getChildAt(0)).toString());
        assertEquals("[]", texts(products.getChildAt(1)).toString());
    }
}
