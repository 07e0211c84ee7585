/*
 * Sends the live page's requests for a LiveView. Each public method turns the given JSONObject
 * into a JSON request body and subscribes a NetworkCallback to the matching NetworkStores call
 * through addSubscribe. At most it forwards a successful reply to the view, and only while
 * isViewAttached is true. Failures, abnormal business codes and finish events lead to no view call
 * in any method here.
 */
package com.cloud.xuenongwang.presenter;

import com.cloud.xuenongwang.base.BasePresenter;
import com.cloud.xuenongwang.entity.BaseEntity;
import com.cloud.xuenongwang.entity.TeacherAndLiveEntity;
import com.cloud.xuenongwang.entity.TeacherEntity;
import com.cloud.xuenongwang.net.NetworkCallback;
import com.cloud.xuenongwang.net.NetworkClient;
import com.cloud.xuenongwang.net.NetworkStores;
import com.cloud.xuenongwang.view.LiveView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * view and isViewAttached are inherited from BasePresenter, typed here to LiveView.
 */
public class LivePresenter extends BasePresenter<LiveView> {
    /**
     * Posts to the customer-info endpoint and hands the parsed TeacherEntity to getTeacherSuccess.
     */
    public void getTeatcher(JSONObject jsonObject) {
        // The body is jsonObject.toString() sent as application/json; a null jsonObject throws a
        // NullPointerException here, before any request is made.
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // addSubscribe receives both the Observable and the observer that will handle its events.
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getTeacher(result),
                new NetworkCallback<TeacherEntity>() {
                    @Override
                    public void onSuccess(TeacherEntity mState) {
                        // The reply arrives after this method has returned; the check keeps the
                        // callback from calling view when isViewAttached reports false.
                        if (isViewAttached()) {
                            view.getTeacherSuccess(mState);
                        }
                    }
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onAbnormal(TeacherEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Same flow against the live-section teacher endpoint; the combined TeacherAndLiveEntity goes
     * to getTeacherAndLiveSuccess.
     */
    public void getTeatcherAndLive(JSONObject jsonObject) {
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getTeacheAndLive(result),
                new NetworkCallback<TeacherAndLiveEntity>() {
                    @Override
                    public void onSuccess(TeacherAndLiveEntity mState) {
                        if (isViewAttached()) {
                            view.getTeacherAndLiveSuccess(mState);
                        }
                    }
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onAbnormal(TeacherAndLiveEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Saves an attention record; success calls view.success() with no arguments, so the reply
     * entity itself is not passed on.
     */
    public void gzKC(JSONObject jsonObject) {
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).gzKC(result),
                new NetworkCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity mState) {
                        if (isViewAttached()) {
                            view.success();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onAbnormal(BaseEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Mirror of gzKC on the delete endpoint, reporting through deletSuccess so the view can tell
     * the two outcomes apart.
     */
    public void nogzKC(JSONObject jsonObject) {
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).noGzKC(result),
                new NetworkCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity mState) {
                        if (isViewAttached()) {
                            view.deletSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onAbnormal(BaseEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Posts to the score endpoint; every callback is empty, so the view learns nothing of the
     * result.
     */
    public void score(JSONObject jsonObject) {
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).score(result),
                new NetworkCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity mState) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onAbnormal(BaseEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
