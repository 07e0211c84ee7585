/*
 * Posts the video-course request through the Rx Retrofit client and hands a successful SpKcEntity
 * to SpView while the view is attached. A reply that comes after the view detaches is dropped.
 */
package com.cloud.xuenongwang.presenter;

import com.cloud.xuenongwang.base.BasePresenter;
import com.cloud.xuenongwang.entity.SpKcEntity;
import com.cloud.xuenongwang.net.NetworkCallback;
import com.cloud.xuenongwang.net.NetworkClient;
import com.cloud.xuenongwang.net.NetworkStores;
import com.cloud.xuenongwang.view.SpView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SpPresenter extends BasePresenter<SpView> {

    /**
     * 请求视频课程，body 为 KCInfo 的 JSON
     */
    public void getSpInfo(String info) {
        // The string is sent unchanged, so the caller must already have serialized it to JSON.
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), info);
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getVideoPage(result),
                new NetworkCallback<SpKcEntity>() {
                    @Override
                    public void onSuccess(SpKcEntity mState) {
                        if (isViewAttached()) {
                            view.getSpInfoSuccess(mState);
                        }
                    }

                    // Failures are not reported, so on error the view gets no callback at all.
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onAbnormal(SpKcEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
