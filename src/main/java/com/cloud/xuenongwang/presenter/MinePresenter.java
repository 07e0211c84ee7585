/*
 * Sends the profile request and the check-in request through the Rx Retrofit client and passes
 * each result to the attached MineView. Both follow one pattern: the caller's JSONObject is
 * serialized as the body and sent via addSubscribe. Each callback reaches the view only while
 * isViewAttached() is true, so a reply that arrives after the view detaches is dropped. A failure
 * of either request goes to the same getFaild callback.
 */
package com.cloud.xuenongwang.presenter;

import com.cloud.xuenongwang.base.BasePresenter;
import com.cloud.xuenongwang.entity.BaseEntity;
import com.cloud.xuenongwang.entity.UserEntity;
import com.cloud.xuenongwang.net.NetworkCallback;
import com.cloud.xuenongwang.net.NetworkClient;
import com.cloud.xuenongwang.net.NetworkStores;
import com.cloud.xuenongwang.view.MineView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MinePresenter extends BasePresenter<MineView> {

    /**
     * 请求个人信息
     */
    public void getMineInfo(JSONObject jsonObject) {
        // The whole JSONObject is sent unchanged as the body, with content type application/json.
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getMineInfo(result),
                new NetworkCallback<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity mState) {
                        if (isViewAttached()) {
                            view.getMineInfoSuccess(mState);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isViewAttached()) {
                            view.getFaild(msg);
                        }
                    }

                    // onAbnormal and onFinish are empty, so an abnormal reply leads to no view
                    // callback from this presenter, neither success nor failure.
                    @Override
                    public void onAbnormal(UserEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 签到
     */
    public void sign(JSONObject jsonObject) {
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getQd(result),
                new NetworkCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity mState) {
                        if (isViewAttached()) {
                            // The reply body is not passed on; the view only learns that the
                            // check-in succeeded.
                            view.signSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isViewAttached()) {
                            view.getFaild(msg);
                        }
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
