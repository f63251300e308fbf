/*
 * Drives the login screen through its phone and password fields against the stub server. A good
 * login must store the account and reload the open home page with it, while empty fields or a
 * refused password leave the user signed out.
 */
package com.selvonia.activity;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.selvonia.AppTestBase;
import com.selvonia.AyiApplication;
import com.selvonia.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    private static void submit(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // No idle follows the click, so the empty-field toast asserted right after it must come
        // from the click itself.
        login.findViewById(R.id.login_submit).performClick();
    }

    private static String homeUrl(MainActivity main) {
        // The home page is a WebView added as the first child of this frame, and its shadow gives
        // the last URL loaded.
        ViewGroup frame = (ViewGroup) main.findViewById(R.id.fragment_statistics_webview);
        return shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void loginKeepsTheAccountAndReloadsTheHomePageWithIt() throws Exception {
        MainActivity main = open(MainActivity.class, "ayi://index");
        // With no user id before login, the later endsWith check proves the page was reloaded.
        assertFalse(homeUrl(main).contains("userid"));
        LoginActivity login = open(LoginActivity.class, "ayi://login");
        submit(login, "13800000000", "123456");
        waitFor(login::isFinishing);
        AyiApplication app = AyiApplication.getInstance();
        assertEquals("1", app.accountService().id());
        assertTrue(homeUrl(main).endsWith("client=android&userid=1&token=" + app.accountService().token()));
    }

    @Test
    public void emptyFieldsAndRefusedLoginsKeepTheUserOut() throws Exception {
        LoginActivity login = open(LoginActivity.class, "ayi://login");
        submit(login, "13800000000", "");
        assertEquals("请输入手机号和密码.", toast());
        submit(login, "13800000000", "000000");
        waitFor(() -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals("", AyiApplication.getInstance().accountService().id());
    }
}
