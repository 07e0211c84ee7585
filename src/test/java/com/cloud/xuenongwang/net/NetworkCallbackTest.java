/*
 * Feeds answers and errors straight into a NetworkCallback and records each hook it fires, so the
 * assertions compare call sequences. Answers are parsed by Gson from a small JSON string, building
 * the entity the way a reply body would be read. The errors are an HTTP 500, a socket timeout and
 * an unrelated exception.
 */
package com.cloud.xuenongwang.net;

import static org.junit.Assert.assertEquals;

import com.cloud.xuenongwang.entity.BaseEntity;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

/** The rule every request rests on: only code "0000" is a success, other codes are abnormal; failures are told apart. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCallbackTest {
    /**
     * Shared by the anonymous callback's hooks. JUnit makes a new test instance for each test
     * method, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private final NetworkCallback<BaseEntity> callback = new NetworkCallback<BaseEntity>() {
        @Override
        public void onSuccess(BaseEntity mState) {
            calls.add("success " + mState.getCode());
        }

        @Override
        public void onFailure(String msg) {
            calls.add(msg);
        }

        @Override
        public void onAbnormal(BaseEntity mState) {
            calls.add("abnormal");
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    };

    /**
     * Builds an answer with the given code and msg "m"; the code is spliced into the JSON text
     * unescaped, so it must not contain quotes.
     */
    private static BaseEntity answer(String code) {
        return new Gson().fromJson("{\"code\":\"" + code + "\",\"msg\":\"m\"}", BaseEntity.class);
    }

    @Test
    public void onlyCode0000ReachesSuccessOtherCodesAreAbnormal() {
        // onNext reports no finish by itself; only onComplete adds it here. In the next test each
        // onError adds its own finish right after its message.
        callback.onNext(answer("1002"));
        callback.onNext(answer("0000"));
        callback.onComplete();
        assertEquals(Arrays.asList("abnormal", "success 0000", "finish"), calls);
    }

    @Test
    public void networkTimeoutAndOtherErrorsAreToldApart() {
        callback.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        callback.onError(new SocketTimeoutException());
        callback.onError(new IllegalStateException());
        assertEquals(Arrays.asList("网络错误", "finish", "请求超时", "finish", "系统错误", "finish"), calls);
    }
}
