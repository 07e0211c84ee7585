/*
 * Fetches course and circle lists for a ZbView using one pattern throughout. Each method builds a
 * JSON request body, subscribes a NetworkCallback through addSubscribe, and passes a success to
 * the view or a failure message to getFaild, only while the view is attached. Abnormal business
 * codes and finish events lead to no view call.
 */
package com.cloud.xuenongwang.presenter;

import com.cloud.xuenongwang.base.BasePresenter;
import com.cloud.xuenongwang.entity.CircleEntity;
import com.cloud.xuenongwang.entity.KcEntity;
import com.cloud.xuenongwang.net.NetworkCallback;
import com.cloud.xuenongwang.net.NetworkClient;
import com.cloud.xuenongwang.net.NetworkStores;
import com.cloud.xuenongwang.view.ZbView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * view, isViewAttached and addSubscribe are inherited from BasePresenter, typed here to ZbView.
 */
public class MainPresenter extends BasePresenter<ZbView> {

    /**
     * 请求_课程数据
     */
    public void getKcInfo(JSONObject jsonObject) {
        // The JSONObject is serialized with toString; a null argument throws before any request.
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getKcInfo(result),
                new NetworkCallback<KcEntity>() {
                    @Override
                    public void onSuccess(KcEntity mState) {
                        if (isViewAttached()) {
                            // The check discards replies that arrive while isViewAttached is
                            // false.
                            view.getKcSuccess(mState);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isViewAttached()) {
                            view.getFaild(msg);
                        }
                    }

                    @Override
                    public void onAbnormal(KcEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Overload for callers holding JSON text: the string is sent as the body unchanged, with no
     * check that it parses as JSON. Both overloads report to the same getKcSuccess and getFaild,
     * so the view cannot tell which one made a request.
     */
    public void getKcInfo(String info) {
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), info);
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getKcInfo(result),
                new NetworkCallback<KcEntity>() {
                    @Override
                    public void onSuccess(KcEntity mState) {
                        if (isViewAttached()) {
                            view.getKcSuccess(mState);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isViewAttached()) {
                            view.getFaild(msg);
                        }
                    }

                    @Override
                    public void onAbnormal(KcEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * Posts to the circle-list endpoint; the CircleEntity goes to getCircleSuccess.
     */
    public void getCircle(JSONObject jsonObject) {
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getCircle(result),
                new NetworkCallback<CircleEntity>() {
                    @Override
                    public void onSuccess(CircleEntity mState) {
                        if (isViewAttached()) {
                            view.getCircleSuccess(mState);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // getFaild gets the message chosen in NetworkCallback.onError, not the
                        // exception.
                        if (isViewAttached()) {
                            view.getFaild(msg);
                        }
                    }

                    @Override
                    public void onAbnormal(CircleEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Host-circle variant that reports to the same getCircleSuccess as getCircle, so the view
     * receives both lists through one method and cannot tell them apart from the callback alone.
     */
    public void getHostCircle(JSONObject jsonObject) {
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getHostCircle(result),
                new NetworkCallback<CircleEntity>() {
                    @Override
                    public void onSuccess(CircleEntity mState) {
                        if (isViewAttached()) {
                            view.getCircleSuccess(mState);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isViewAttached()) {
                            view.getFaild(msg);
                        }
                    }

                    @Override
                    public void onAbnormal(CircleEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
