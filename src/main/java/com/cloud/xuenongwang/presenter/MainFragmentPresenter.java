/*
 * Loads the home screen's data for a MainFragmentView. Most methods share one pattern: the
 * JSONObject becomes a JSON request body, and the NetworkStores Observable is subscribed with a
 * NetworkCallback through addSubscribe. A success then goes to a view method and a failure message
 * to view.getFaild, each only while the view is attached. The video and answer lists hand their
 * results to a callback passed in by the caller instead. Three GET requests go through a second
 * Retrofit client with Call.enqueue and return early on a null body.
 */
package com.cloud.xuenongwang.presenter;

import android.util.Log;

import com.cloud.xuenongwang.base.BasePresenter;
import com.cloud.xuenongwang.entity.AnswerListResponse;
import com.cloud.xuenongwang.entity.BannerEntity;
import com.cloud.xuenongwang.entity.CoupleEntity;
import com.cloud.xuenongwang.entity.FivePicEntitye;
import com.cloud.xuenongwang.entity.FourPicEntity;
import com.cloud.xuenongwang.entity.KcEntity;
import com.cloud.xuenongwang.entity.TabEntity;
import com.cloud.xuenongwang.entity.VideoListResponse;
import com.cloud.xuenongwang.net.NetworkCallback;
import com.cloud.xuenongwang.net.NetworkClient;
import com.cloud.xuenongwang.net.NetworkStores;
import com.cloud.xuenongwang.view.MainFragmentView;
import com.cloud.xuenongwang.view.OnHomeNetworkCallback;
import com.cloud.xuenongwang.view.OnNetworkCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * view, isViewAttached and addSubscribe come from BasePresenter, typed here to MainFragmentView.
 */
public class MainFragmentPresenter extends BasePresenter<MainFragmentView> {

    /**
     * 请求视频列表
     */
    public void getVideoList(JSONObject jsonObject, OnNetworkCallback callback) {
        // toString on the JSONObject means the request carries exactly the keys the caller set; a
        // null jsonObject throws before any request.
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Targets the absolute-address video endpoint rather than one under path.
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getVideoList(result),
                new NetworkCallback<VideoListResponse>() {
                    @Override
                    public void onSuccess(VideoListResponse list) {
                        // With a null callback a successful list goes nowhere, while a failure
                        // still reaches the view below.
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Logged under tag XNW before the attach check, so the message is recorded
                        // even when no view is attached.
                        Log.i("XNW", "getVideoList onFailure " + msg);
                        if (isViewAttached()) {
                            // getFaild receives the text chosen in NetworkCallback.onError, such
                            // as the network-error or timeout message, never the raw exception.
                            view.getFaild(msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Only logs; it runs once after either a failure or a normal completion.
                        Log.i("XNW", "getVideoList onFinish ");
                    }

                    // A reply whose code is not "0000" yields neither a callback nor a view call.
                    @Override
                    public void onAbnormal(VideoListResponse list) {

                    }
                });
    }

    /**
     * 请求问答列表
     */
    public void getAnswerList(JSONObject jsonObject, OnHomeNetworkCallback callback) {
        // Same shape as getVideoList, but the reply is an AnswerListResponse delivered to an
        // OnHomeNetworkCallback.
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Posts to the second absolute-address endpoint.
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getAnswerList(result),
                new NetworkCallback<AnswerListResponse>() {
                    @Override
                    public void onSuccess(AnswerListResponse list) {
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Log.i("XNW", "getVideoList onFailure " + msg);
                        if (isViewAttached()) {
                            view.getFaild(msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.i("XNW", "getVideoList onFinish ");
                    }

                    @Override
                    public void onAbnormal(AnswerListResponse list) {

                    }
                });
    }

    /**
     * 请求课程数据
     */
    public void getKcInfo(JSONObject jsonObject) {
        // Logged on every call, before the body is built.
        Log.i("XNW", "getKcInfo");
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getKcInfo(result),
                new NetworkCallback<KcEntity>() {
                    @Override
                    public void onSuccess(KcEntity mState) {
                        // Unlike the two list requests, the result goes to the view, so a reply
                        // arriving while the view is detached is discarded.
                        if (isViewAttached()) {
                            view.getKcSuccess(mState);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Log.i("XNW", "getKcInfo onFailure " + msg);
                        if (isViewAttached()) {
                            view.getFaild(msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.i("XNW", "getKcInfo onFinish ");
                    }

                    @Override
                    public void onAbnormal(KcEntity mState) {

                    }
                });
    }


    /**
     * 请求视频分类
     */
    public void getTabs(JSONObject jsonObject) {
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Unlike getKcInfo, nothing is logged here; failures are only passed to getFaild.
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getTabs(result),
                new NetworkCallback<TabEntity>() {
                    @Override
                    public void onSuccess(TabEntity mState) {
                        if (isViewAttached()) {
                            view.getTabs(mState);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isViewAttached()) {
                            view.getFaild(msg);
                        }
                    }

                    @Override
                    public void onAbnormal(TabEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Posts to the couple endpoint; the CoupleEntity goes to view.getCouple.
     */
    public void getCouple(JSONObject jsonObject) {
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getCouple(result),
                new NetworkCallback<CoupleEntity>() {
                    @Override
                    public void onSuccess(CoupleEntity mState) {
                        if (isViewAttached()) {
                            view.getCouple(mState);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isViewAttached()) {
                            view.getFaild(msg);
                        }
                    }

                    @Override
                    public void onAbnormal(CoupleEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void getBanner(JSONObject jsonObject) {
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // getBanner and getMainBanner post to the same advertising endpoint and get the same
        // BannerEntity type back. Which request a reply answers is known only by the view method
        // called: getBannerQz here and getBannerMain below.
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getBanner(result),
                new NetworkCallback<BannerEntity>() {
                    @Override
                    public void onSuccess(BannerEntity mState) {
                        if (isViewAttached()) {
                            view.getBannerQz(mState);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isViewAttached()) {
                            view.getFaild(msg);
                        }
                    }

                    @Override
                    public void onAbnormal(BannerEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    public void getMainBanner(JSONObject jsonObject) {
        RequestBody result =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Same endpoint as getBanner, delivered through getBannerMain.
        addSubscribe(
                NetworkClient.getRetrofit().create(NetworkStores.class).getBanner(result),
                new NetworkCallback<BannerEntity>() {
                    @Override
                    public void onSuccess(BannerEntity mState) {
                        if (isViewAttached()) {
                            view.getBannerMain(mState);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isViewAttached()) {
                            view.getFaild(msg);
                        }
                    }

                    @Override
                    public void onAbnormal(BannerEntity mState) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    public void getFivePic() {
        // Uses getGetRetrofit, a separate client from the getRetrofit used by the Observable
        // requests, and a plain Call instead of an Observable.
        Call<FivePicEntitye> call = NetworkClient.getGetRetrofit().create(NetworkStores.class).getFivePic();
        // enqueue runs the request asynchronously; on Android, Retrofit delivers onResponse and
        // onFailure on the main thread.
        call.enqueue(new Callback<FivePicEntitye>() {
            @Override
            public void onResponse(Call<FivePicEntitye> call, Response<FivePicEntitye> response) {
                FivePicEntitye entity = response.body();
                // Retrofit leaves body() null for non-2xx responses, so such replies end here with
                // no view call.
                if (entity == null) {
                    return;
                }
                view.getFivePicSuccess(entity);
            }

            @Override
            public void onFailure(Call<FivePicEntitye> call, Throwable t) {

            }
        });
    }

    /**
     * Same flow for the teamwork-apply endpoint, delivered to geHzsqSuccess.
     */
    public void getHzsq() {
        Call<FourPicEntity> call = NetworkClient.getGetRetrofit().create(NetworkStores.class).getHzsq();
        call.enqueue(new Callback<FourPicEntity>() {
            @Override
            public void onResponse(Call<FourPicEntity> call, Response<FourPicEntity> response) {
                // The null check mirrors getFivePic: a failed status returns without notifying the
                // view.
                FourPicEntity entity = response.body();
                if (entity == null) {
                    return;
                }
                view.geHzsqSuccess(entity);
            }

            @Override
            public void onFailure(Call<FourPicEntity> call, Throwable t) {

            }
        });
    }

    /**
     * Same reply type as getHzsq; only the endpoint and the view method getFourIconSuccess differ.
     */
    public void getFourIcon() {
        Call<FourPicEntity> call = NetworkClient.getGetRetrofit().create(NetworkStores.class).getFourIcon();
        call.enqueue(new Callback<FourPicEntity>() {
            @Override
            public void onResponse(Call<FourPicEntity> call, Response<FourPicEntity> response) {
                FourPicEntity entity = response.body();
                if (entity == null) {
                    return;
                }
                view.getFourIconSuccess(entity);
            }

            @Override
            public void onFailure(Call<FourPicEntity> call, Throwable t) {

            }
        });
    }
}
