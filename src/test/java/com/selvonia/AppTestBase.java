package com.selvonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvonia.entity.UserInfo;
import com.selvonia.retrofit.RetrofitUtil;
import com.selvonia.server.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub API server, fresh from its data file each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(8360);
        }
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /** Signs the demo user in through the API, as LoginActivity does. */
    protected static void login() {
        UserInfo user = RetrofitUtil.getService().login("13800000000", "123456").toBlocking().first().getData();
        AyiApplication.getInstance().accountService().save(user.getId(), user.getToken());
    }

    /** Clicks the view and lets the main looper run, which the debounced clicks need. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until condition holds, while the io threads answer. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** Waits until the screen's loading state is gone. */
    protected static void waitLoaded(Activity activity) throws Exception {
        waitFor(() -> activity.findViewById(R.id.templet_loading).getVisibility() == View.GONE);
    }

    protected static <T extends Activity> T open(Class<T> cls, String uri) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        return controller.setup().get();
    }

    /** The texts of the shown TextViews (buttons too) under view. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView()).toString();
    }

    /** Picks option index in the latest option or date dialog and confirms it. */
    protected static void choose(int index) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (index >= 0) {
            shadowOf(dialog).clickOnItem(index);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The URI of the activity that activity started last, or null. */
    protected static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getData() == null ? null : intent.getData().toString();
    }
}
