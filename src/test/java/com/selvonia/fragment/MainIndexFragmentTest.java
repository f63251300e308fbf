/*
 * Checks which URL the home web view of MainActivity loads for a remembered page, and that the
 * page's script object opens the orders tab and the login screen. opened() stores the remembered
 * URL in the application singleton before it opens the activity, because the fragment reads that
 * value when it loads. home() takes the WebView as the first child of the container with id
 * fragment_statistics_webview.
 */
package com.selvonia.fragment;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selvonia.AppTestBase;
import com.selvonia.AyiApplication;
import com.selvonia.R;
import com.selvonia.activity.LoginActivity;
import com.selvonia.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainIndexFragmentTest extends AppTestBase {
    private static final String HOME = "https://wx.homeservice.example/wap.php?client=android";

    private static WebView home(MainActivity main) {
        // The WebView is read as child 0 of that container, so a layout that wraps or reorders it
        // breaks both tests.
        return (WebView) ((ViewGroup) main.findViewById(R.id.fragment_statistics_webview)).getChildAt(0);
    }

    private static String opened(String remembered) {
        AyiApplication.getInstance().setWebview_url(remembered);
        // Robolectric's shadow reports the last URL passed to loadUrl, so navigation inside the
        // page is not seen here.
        return shadowOf(home(open(MainActivity.class, "ayi://index"))).getLastLoadedUrl();
    }

    @Test
    public void homePageResumesTheRememberedPageUnlessItIsABookingPage() {
        // An empty remembered URL gives the plain home page. A shop page is kept with
        // client=android appended. A timepicker page falls back to home.
        assertEquals(HOME, opened(""));
        assertEquals("https://wx.homeservice.example/wap.php?g=shop&client=android", opened("https://wx.homeservice.example/wap.php?g=shop"));
        assertEquals(HOME, opened("https://wx.homeservice.example/wap.php?g=timepicker"));
        login();
        AyiApplication app = AyiApplication.getInstance();
        // Once logged in, the home URL also carries userid and the app's token. A page on another
        // host is loaded exactly as remembered, with nothing appended.
        assertEquals(HOME + "&userid=1&token=" + app.token(), opened(""));
        assertEquals("https://elsewhere.example/news?id=1", opened("https://elsewhere.example/news?id=1"));
    }

    @Test
    public void pageScriptOpensTheOrdersTabAndTheLogin() {
        MainActivity main = open(MainActivity.class, "ayi://index");
        // The URL is set after the activity is already open, so the check below can see order()
        // clear it.
        AyiApplication.getInstance().setWebview_url("https://wx.homeservice.example/wap.php?g=shop");
        MainIndexFragment.InJavaScriptLocalObj page = (MainIndexFragment.InJavaScriptLocalObj)
                shadowOf(home(main)).getJavascriptInterface("local_obj");
        page.order();
        assertEquals("ayi://index?tab=1", started(main));
        assertEquals("", AyiApplication.getInstance().getWebview_url());
        page.login();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }
}
