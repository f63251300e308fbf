/*
 * Posts the phone and password to user/login. On success it saves the returned id and token, sends
 * a broadcast and closes the screen. A wait dialog covers the request; onNext and onError both
 * hide it, and any failure, whether a non-200 ret or a network error, shows the exception message
 * as a toast.
 */
package com.selvonia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selvonia.AyiApplication;
import com.selvonia.R;
import com.selvonia.entity.Result;
import com.selvonia.entity.UserInfo;
import com.selvonia.retrofit.RetrofitUtil;

import rx.Observable;
import rx.Subscriber;

/**
 * 登录: keeps the user's id and token and tells the home page to reload with them.
 */
public class LoginActivity extends TempletActivity {

    @Override
    public void initView() {
        super.initView();
        setTitle("登录");
        setView(R.layout.activity_login);
        findViewById(R.id.login_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String phone = ((EditText) findViewById(R.id.login_phone)).getText().toString();
        String password = ((EditText) findViewById(R.id.login_password)).getText().toString();
        // Only checks that both fields are non-empty; the phone number's format is not checked
        // here.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            showToast("请输入手机号和密码.");
            return;
        }
        showWaitDialog("正在登录,请稍后....");
        // The typed local lets compose infer Result<UserInfo> to UserInfo.
        Observable.Transformer<Result<UserInfo>, UserInfo> transformer = RetrofitUtil.applySchedulers();
        RetrofitUtil.getService().login(phone, password)
                .compose(transformer)
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitDialog();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        hideWaitDialog();
                        // Saved before the broadcast, so any receiver that reads userId() or
                        // token() gets the new values.
                        AyiApplication.getInstance().accountService().save(userInfo.getId(), userInfo.getToken());
                        // The action string must match the receiver's intent filter exactly, or
                        // the home page is not told.
                        sendBroadcast(new Intent("wx.sangeayi.com1"));
                        finish();
                    }
                });
    }
}
