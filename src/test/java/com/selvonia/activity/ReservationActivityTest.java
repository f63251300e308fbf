/*
 * Walks the booking screen through its four categories, chosen by the tag parameter, and through
 * the checks its submit button makes before sending an order. The helpers fill the contact fields,
 * set dates in the date dialog and get a slot through TimeSelectActivityTest.pick. A good submit
 * finishes the screen and starts the pay screen, which the tests open to read the order.
 */
package com.selvonia.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvonia.AppTestBase;
import com.selvonia.R;
import com.selvonia.entity.TimeSelect;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReservationActivityTest extends AppTestBase {

    /**
     * Also used by other tests to reach a booking; it returns only once the category's data has
     * loaded.
     */
    static ReservationActivity book(int tag) throws Exception {
        ReservationActivity activity = open(ReservationActivity.class, "ayi://reservation?tag=" + tag);
        waitLoaded(activity);
        return activity;
    }

    /** Taps the service type at index and waits for its load. */
    private static void chooseType(ReservationActivity activity, int index) throws Exception {
        ((ViewGroup) activity.findViewById(R.id.view_reservation_lin_service_type)).getChildAt(index).performClick();
        // A type change loads new data, so the wait keeps later lookups off the old layout.
        waitLoaded(activity);
    }

    private static void submit(ReservationActivity activity, String message) {
        // Expects the given refusal toast right after the click, without waiting on the server.
        click(activity, R.id.act_reservation_btn_submit);
        assertEquals(message, toast());
    }

    private static void fill(ReservationActivity activity) {
        ((EditText) activity.findViewById(R.id.act_reservation_input_contacts)).setText("张先生");
        ((EditText) activity.findViewById(R.id.act_reservation_input_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.act_reservation_input_address)).setText("虹桥路1号3栋#1202 & 北门");
    }

    /** Waits for the pay screen and returns what it shows. */
    private static String paid(ReservationActivity activity) throws Exception {
        // Once the order is placed, the screen has started exactly one activity, the pay screen,
        // and its URI is opened directly.
        waitFor(activity::isFinishing);
        String uri = started(activity);
        assertNull(started(activity));
        return shown(open(PayOrderInfoActivity.class, uri));
    }

    private static void pickDate(ReservationActivity activity, int id, int day) {
        activity.findViewById(id).performClick();
        ((DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog()).updateDate(2027, 0, day);
        // -1 skips the item click, because a date dialog has no list, and only presses the
        // positive button.
        choose(-1);
    }

    @Test
    public void eachCategoryShowsItsTypesAndPanels() throws Exception {
        // Tags 0 to 3 give 4, 3, 2 and 2 service types, each with its own time panel and its own
        // first spinner option.
        int[] types = {4, 3, 2, 2};
        int[] panels = {R.id.view_order_time_zdg_text, R.id.spinner_period, R.id.spinner_cycle_time, R.id.spinner_cycle_time};
        String[] options = {"60平米以下", "60平米以下", "3000元 ~ 4000元", "8000元 ~ 10000元"};
        for (int tag = 0; tag < 4; tag++) {
            ReservationActivity activity = book(tag);
            assertEquals(types[tag], ((ViewGroup) activity.findViewById(R.id.view_reservation_lin_service_type)).getChildCount());
            assertTrue(activity.findViewById(panels[tag]) != null);
            Spinner spinner = (Spinner) activity.findViewById(R.id.view_reservation_relative_lala_spinner);
            assertEquals(options[tag], spinner.getAdapter().getItem(0));
        }
        Spinner periods = (Spinner) book(3).findViewById(R.id.spinner_cycle_time);
        assertTrue(periods.getAdapter().getItem(0).toString().endsWith("天"));

        ReservationActivity activity = book(1);
        chooseType(activity, 1);
        // The second type of category 1 brings the meal buttons and hides the spinner and the
        // product row; the first type shows the row again with its one product.
        assertTrue(activity.findViewById(R.id.btn_cook_breakfast) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.view_reservation_relative_lala).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_suishoudai).getVisibility());
        chooseType(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_suishoudai).getVisibility());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.lin_suishoudai)).getChildCount());
    }

    @Test
    public void anHourlyCleaningWithAChosenSlotIsSubmittedAndPaidButNotWithoutContactsOrSlot() throws Exception {
        login();
        ReservationActivity activity = book(0);
        // Contacts are checked before the slot, so filling them moves the refusal on to the slot.
        submit(activity, "请输入您的个人信息.");
        fill(activity);
        submit(activity, "请选择服务时间段.");
        ((ViewGroup) activity.findViewById(R.id.view_reservation_framelayout_time)).getChildAt(0).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        // The 7200 duration matches the two-hour slots; slot 10 comes back as 18:00-20:00.
        assertEquals("ayi://timeselect?typeid=5&timedur=7200", request.getDataString());
        Intent result = TimeSelectActivityTest.pick(request, 10);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        assertTrue(((TextView) activity.findViewById(R.id.view_order_time_zdg_text)).getText().toString().endsWith("18:00-20:00"));
        TimeSelect slot = (TimeSelect) result.getSerializableExtra("selectTime");
        click(activity, R.id.act_reservation_btn_select_ayi);
        // The cleaner picker link carries the type and the chosen slot's start and finish unix
        // times.
        assertEquals("ayi://ayiselect?type=5&startTime=" + slot.getStart_unix_time() + "&finishTime=" + slot.getFinish_unix_time(), started(activity));
        click(activity, R.id.act_reservation_btn_submit);
        String shown = paid(activity);
        assertTrue(shown, shown.contains("日常清洁 × 1, ¥80.0") && shown.contains("18:00-20:00"));
    }

    @Test
    public void aWeeklyCleaningNeedsWeekdaysAndAStartHour() throws Exception {
        login();
        ReservationActivity activity = book(1);
        fill(activity);
        // For category 1 the refusals come in the order weekday, start hour, then start date.
        submit(activity, "请选择服务星期.");
        View monday = activity.findViewById(R.id.btn_week_1);
        monday.performClick();
        assertEquals(R.drawable.btn_mon, shadowOf(monday.getBackground()).getCreatedFromResId());
        submit(activity, "请选择起始时间.");
        activity.findViewById(R.id.spinner_period).performClick();
        // Option 2 is 10:00, and with two-hour slots the pay screen shows 10:00-12:00.
        choose(2);
        assertEquals("10:00", ((TextView) activity.findViewById(R.id.spinner_period)).getText());
        submit(activity, "请选择起始日期.");
        pickDate(activity, R.id.input_date_start, 4);
        // An end day before the start day is refused with a toast, so the end is picked again as
        // the 31st.
        pickDate(activity, R.id.input_date_end, 3);
        assertEquals("结束日期不能小于起始日期.", toast());
        pickDate(activity, R.id.input_date_end, 31);
        click(activity, R.id.act_reservation_btn_submit);
        String shown = paid(activity);
        assertTrue(shown, shown.contains("2027-01-04至2027-01-31 每周一\n10:00-12:00"));
    }

    @Test
    public void aCleaningAndCookingBookingPaysWithItsNameAndAddressAsEntered() throws Exception {
        login();
        ReservationActivity activity = book(1);
        chooseType(activity, 2);
        fill(activity);
        activity.findViewById(R.id.btn_week_6).performClick();
        activity.findViewById(R.id.spinner_period).performClick();
        choose(1);
        pickDate(activity, R.id.input_date_start, 4);
        pickDate(activity, R.id.input_date_end, 31);
        click(activity, R.id.act_reservation_btn_submit);
        String shown = paid(activity);
        // The address, with its hash and ampersand, must reach the pay screen exactly as typed.
        assertTrue(shown, shown.contains("日常保洁+做饭, ") && shown.contains("日常保洁+做饭 × 1, ¥120.0")
                && shown.contains("虹桥路1号3栋#1202 & 北门"));
    }

    @Test
    public void cookingNeedsAMealAndARefusedOrderSaysWhyAndOpensNoPayScreen() throws Exception {
        ReservationActivity activity = book(1);
        chooseType(activity, 1);
        fill(activity);
        activity.findViewById(R.id.btn_week_7).performClick();
        submit(activity, "请选择做饭时间.");
        activity.findViewById(R.id.btn_cook_dinner).performClick();
        click(activity, R.id.act_reservation_btn_submit);
        // Without login the valid order is refused, and the latest dialog must no longer show;
        // signing in and submitting again then succeeds.
        waitFor(() -> "请先登录".equals(toast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        login();
        click(activity, R.id.act_reservation_btn_submit);
        String shown = paid(activity);
        assertTrue(shown, shown.contains("长期做饭 × 1, ¥") && shown.contains("晚餐"));
    }
}
