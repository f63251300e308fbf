/*
 * Hosts the app's web home page inside frameLayout. initView builds a fresh WebView, wires its
 * JavaScript bridge, back-key handling and link tracking, and loads a URL built from the last page
 * the app recorded plus the signed-in user's id and token. Every link followed inside the WebView
 * is saved through setWebview_url, so the next initView reopens that page. A receiver registered
 * in onCreate and removed in onDestroy rebuilds the page when the first broadcast action arrives.
 * Page scripts can call back through local_obj to open login or to switch to the order tab.
 */
package com.selvonia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.selvonia.AyiApplication;
import com.selvonia.R;
import com.selvonia.activity.LoginActivity;
import com.milk.base.BaseFragment;
import com.milk.base.widget.cycleviewpager.CycleViewPager;

public class MainIndexFragment extends BaseFragment {

    @Bind(R.id.fragment_statistics_webview)
    FrameLayout frameLayout;
    private View main_view;
    private WebView webView;
    private CycleViewPager cycleViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_index;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // initView can run again from the broadcast receiver, so the previous WebView is removed
        // and destroyed before a new one takes its place.
        frameLayout.removeAllViews();
        if (webView != null) {
            webView.destroy();
        }
        webView = new WebView(getContext());
        WebSettings seting = webView.getSettings();
        seting.setJavaScriptEnabled(true);
        seting.setDomStorageEnabled(true);
        seting.setAppCacheEnabled(true);
        seting.setDatabaseEnabled(true);
        seting.setTextSize(WebSettings.TextSize.NORMAL);
        seting.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location access to whatever origin asks; the last argument stops the
                // grant from being remembered.
                callback.invoke(origin, true, false);
            }
        });
        // Page scripts reach InJavaScriptLocalObj's annotated methods under the name local_obj.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        webView.setWebViewClient(webViewClient);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Back is handled: it steps back in web history and consumes
                // the key. With no history it returns false, so the key passes on to the activity.
                boolean result = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                result = true;
                            }
                            break;
                    }
                }
                return result;
            }
        });

        main_view = LayoutInflater.from(getContext()).inflate(R.layout.one_main_page, null);
        frameLayout.addView(webView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Each part stays empty when the value is empty; otherwise it starts with & so it can be
        // appended after client=android.
        String userid="";
        if(AyiApplication.getInstance().accountService().id().isEmpty()){
            userid="";
        }else {
            userid="&userid="+AyiApplication.getInstance().accountService().id();
        }
        String token="";
        if(AyiApplication.getInstance().accountService().token().isEmpty()){
            token="";
        }else {
            token="&token="+ AyiApplication.getInstance().accountService().token();
        }
        String url = AyiApplication.getInstance().getWebview_url();
        // An empty saved URL, or one containing any of these markers, falls back to the home page.
        // Otherwise a URL on the app's own host gets ? or & plus the parameters; for example
        // ".../list" becomes ".../list?client=android&userid=7&token=abc", and ".../list?a=1" gets
        // "&client=android..." appended.
        if (AyiApplication.getInstance().getWebview_url().isEmpty() || AyiApplication.getInstance().getWebview_url().contains("client=android") || AyiApplication.getInstance().getWebview_url().contains("address") || AyiApplication.getInstance().getWebview_url().contains("timepicker") || AyiApplication.getInstance().getWebview_url().contains("employee_list")){
            url="https://wx.homeservice.example/wap.php?client=android" +userid+token;
        }else if ("wx.homeservice.example".equals(Uri.parse(url).getHost())) {
            // Only the app's own site gets the user's id and token; an outside site opens as it is.
            url=AyiApplication.getInstance().getWebview_url()+(url.contains("?") ? "&" : "?")+"client=android" +userid+token;
        }
        // the token is left out of the logged url
        System.out.println("url:"+url.replace(token, ""));
        webView.loadUrl(url);
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Returning false lets the WebView load the link itself, after the URL has been saved for the
     * next rebuild.
     */
    WebViewClient webViewClient  = new WebViewClient() {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            AyiApplication.getInstance().setWebview_url(url);

            return false;
        }
    };


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens on the activity, so getActivity() must not be null here. It is
        // paired with unregisterReceiver in onDestroy.
        registerBoradcastReceiver();
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("wx.sangeayi.com1");
        myIntentFilter.addAction("wx.sangeayi.com2");
        //注册广播

        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);

    }
    /**
     * 收到广播后重新初始化页面
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("wx.sangeayi.com1")) {
                // Rebuilds and reloads the page with the current account id and token.
                initView(getView());
            } else if (action.equals("wx.sangeayi.com2")) {

            }

        }

    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销
        getActivity().unregisterReceiver(mBroadcastReceiver);
        // Frees the WebView that the latest initView created.
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * WebView calls these methods from a background thread it owns, not from the main thread.
     */
    final class InJavaScriptLocalObj {

        @JavascriptInterface
        public void login() {

            Intent intent =new Intent(getContext(),LoginActivity.class);
            startActivity(intent);

        }

        @JavascriptInterface
        public void order() {

            // Clearing the saved URL makes the next initView load the default home page.
            AyiApplication.getInstance().setWebview_url("");
            startActivity("ayi://index?tab=1");

        }

    }

}
