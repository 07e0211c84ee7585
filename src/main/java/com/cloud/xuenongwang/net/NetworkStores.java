/*
 * Declares the Retrofit endpoints the presenters call, each mapping one HTTP request to an entity
 * parsed from the JSON reply. POST methods take a prebuilt RequestBody and return an Observable
 * for a subscriber such as NetworkCallback. GET methods return a Call that the caller enqueues.
 * Every annotation holds a full URL, so Retrofit ignores the client's base URL; all but two start
 * with path, and those two name another host.
 */
package com.cloud.xuenongwang.net;

import com.cloud.xuenongwang.entity.AnswerListResponse;
import com.cloud.xuenongwang.entity.BannerEntity;
import com.cloud.xuenongwang.entity.BaseEntity;
import com.cloud.xuenongwang.entity.CircleEntity;
import com.cloud.xuenongwang.entity.CoupleEntity;
import com.cloud.xuenongwang.entity.FivePicEntitye;
import com.cloud.xuenongwang.entity.FourPicEntity;
import com.cloud.xuenongwang.entity.KcEntity;
import com.cloud.xuenongwang.entity.SpKcEntity;
import com.cloud.xuenongwang.entity.TabEntity;
import com.cloud.xuenongwang.entity.TeacherAndLiveEntity;
import com.cloud.xuenongwang.entity.TeacherEntity;
import com.cloud.xuenongwang.entity.UserEntity;
import com.cloud.xuenongwang.entity.VideoListResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface NetworkStores {

    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant and
     * may be concatenated inside annotation values.
     */
    String path = "https://api.course-portal.example/server";

    //  获取轮播图
    @POST(path + "/ag-agriculture/api/advertising/internal/queryAdvertising")
    Observable<BannerEntity> getBanner(@Body RequestBody result);

    // 首页视屏资讯列表
    @POST("http://203.0.113.10:8083/api/videoSupply/queryVideoView")
    Observable<VideoListResponse> getVideoList(@Body RequestBody result);


    //  获取课程列表
    @POST(path + "/ag-agriculture/api/courceInfo/internal/listPage")
    Observable<KcEntity> getKcInfo(@Body RequestBody result);

    /**
     * The reply is a bare BaseEntity, so only its business code can be checked.
     */
    @POST(path + "/ag-agriculture/discussionSignRest/saveSign")
    Observable<BaseEntity> getQd(@Body RequestBody result);

    /**
     * GET with no body; MainFragmentPresenter runs it through getGetRetrofit rather than
     * getRetrofit.
     */
    @GET(path + "/ag-agriculture/api/app/internal/fetch/center")
    Call<FivePicEntitye> getFivePic();

    @GET(path + "/ag-agriculture/api/app/internal/fetch/icon")
    Call<FourPicEntity> getFourIcon();

    //   获取视频分类
    @POST(path + "/ag-agriculture/api/courceInfo/internal/queryThridCategory")
    Observable<TabEntity> getTabs(@Body RequestBody result);

    //   获取视频列表
    @POST(path + "/ag-agriculture/api/courceInfo/listVideoPage")
    Observable<SpKcEntity> getVideoPage(@Body RequestBody result);

    @POST(path + "/ag-agriculture/api/app/internal/fetch/couple")
    Observable<CoupleEntity> getCouple(@Body RequestBody result);

    /**
     * Shares FourPicEntity with getFourIcon, so the two replies are told apart only by which
     * method made the request.
     */
    @GET(path + "/ag-agriculture/api/app/internal/fetch/teamwork/apply")
    Call<FourPicEntity> getHzsq();

    //    获取圈子
    @POST(path + "/ag-agriculture/discussionCircleRest/getCircleListPage")
    Observable<CircleEntity> getCircle(@Body RequestBody result);

    // 获取圈内容
    @POST(path + "/ag-agriculture/discussionCircleRest/internal/getHostCirclePage")
    Observable<CircleEntity> getHostCircle(@Body RequestBody result);

    @POST(path + "/ag-agriculture/api/my/getCustomerInfo")
    Observable<TeacherEntity> getTeacher(@Body RequestBody result);

    @POST(path + "/ag-agriculture/api/courceSection/live/section/teacher")
    Observable<TeacherAndLiveEntity> getTeacheAndLive(@Body RequestBody result);

    /**
     * gzKC and noGzKC both post to the attention endpoints and return only a BaseEntity;
     * LivePresenter maps their successes to different view methods.
     */
    @POST(path + "/ag-agriculture/api/attention/save")
    Observable<BaseEntity> gzKC(@Body RequestBody result);

    @POST(path + "/ag-agriculture/api/attention/delete")
    Observable<BaseEntity> noGzKC(@Body RequestBody result);

    /**
     * Absolute address on another host, like getVideoList.
     */
    @POST("http://203.0.113.10:8083/api/questionsAndAnswers/queryExpertQAList")
    Observable<AnswerListResponse> getAnswerList(@Body RequestBody result);

    @POST(path + "/ag-agriculture/score/gain/score")
    Observable<BaseEntity> score(@Body RequestBody result);

    @POST(path + "/ag-agriculture/personalInfoApi/getPersonalInfo")
    Observable<UserEntity> getMineInfo(@Body RequestBody result);

}
