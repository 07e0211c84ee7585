/*
 * Root activity that runs the subclass's initView from onCreate. On destroy, it cancels any
 * Retrofit calls registered through addCalls that are not already cancelled. setContentView also
 * stores this instance in the public activity field.
 */
package com.cloud.xuenongwang.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public abstract class BaseActivity extends AppCompatActivity {
    public Activity activity;
    protected CompositeDisposable compositeSubscription;

    protected List<Call> calls;

    abstract protected void initView();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void onDestroy() {
        onCancelled();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 取消所有未完成的网络请求
    private void onCancelled() {
        // Calls already cancelled are skipped. The list itself is kept and not cleared.
        if (calls != null && calls.size() > 0)
            for (Call call : calls) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // activity stays null until setContentView(int) has run.
        activity = this;
    }

    public void addCalls(Call call) {
        // The list is created on first use, so an activity that registers no calls never allocates
        // it.
        if (null == calls) calls = new ArrayList<>();
        calls.add(call);
    }

    private void onUnsubscribe() {

    }

}
