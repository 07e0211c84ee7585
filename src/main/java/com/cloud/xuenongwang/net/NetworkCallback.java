/*
 * Adapts an RxJava observer to four app callbacks. Each emitted entity goes to onSuccess or
 * onAbnormal according to its business code. Every error becomes a short user-facing message for
 * onFailure, so subclasses never see the raw Throwable. onFinish runs after either terminal event.
 */
package com.cloud.xuenongwang.net;

import android.util.Log;

import com.cloud.xuenongwang.entity.BaseEntity;

import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 网络请求回调，异常统一在此处处理
 */
public abstract class NetworkCallback<M extends BaseEntity> extends DisposableObserver<M> {
    /**
     * Log tag; getName yields the fully qualified class name.
     */
    private final static String TAG = NetworkCallback.class.getName();


    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) { //网络错误
            //Retrofit2会对404、500等網絡錯誤碼自动抛出HttpException的异常，
            //因此我们可以通过检测Exception是否是HttpException来区分是业务异常还是网络异常
            HttpException exception = (HttpException) e;
            // The status code is only logged; onFailure gets the same message for every HTTP code.
            int code = exception.code();
            Log.i(TAG,"code : " + code);
            onFailure("网络错误");

        } else if (e instanceof SocketTimeoutException) {
            onFailure("请求超时");
        }else {//运行时错误
            onFailure("系统错误");
        }
        // RxJava delivers either onError or onComplete, never both, so onFinish runs once per
        // stream and comes after onFailure.
        onFinish();
    }

    /**
     * A null code also fails the equals check and lands in onAbnormal.
     */
    @Override
    public void onNext(M state) {
        // 只有业务码为 "0000" 时才回调成功，其他业务码回调 onAbnormal
        if ("0000".equals(state.getCode())) {
            onSuccess(state);
        } else {
            onAbnormal(state);
        }
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * 请求成功，且业务数据为true
     */
    public abstract void onSuccess(M mState);

    /**
     * 请求失败，网络错误，系统错误
     */
    public abstract void onFailure(String msg);

    /**
     * 请求返回false
     */
    public abstract void onAbnormal(M mState);

    /**
     * 请求完成，无论成功或失败
     */
    public abstract void onFinish();

}
