package com.cloud.xuenongwang;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Application: holds the login token that NetworkClient sends, the WeChat API, and the sub-tab last
 * chosen in the course catalogue (WZKCTAB) and on the live-course page (ZBKCTAB).
 */
public class App extends Application {
    // WeChat app id placeholder
    private static final String WX_APP_ID = "";
    public static int WZKCTAB = 0;
    public static int ZBKCTAB = 0;
    private static App instance;
    private String token;
    private IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    public static App getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public IWXAPI getApi() {
        return api;
    }
}
