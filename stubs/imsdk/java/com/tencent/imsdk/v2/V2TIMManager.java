// Stand-in for the IM SDK (the real one runs native code that cannot load on the JVM, and its
// server cannot be had here): only the members the app calls, written from the app's callers.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of the IM SDK. Without a server, a group text message sent after initSDK is handed
 * straight back as sent; before initSDK (or after unInitSDK) sending fails.
 */
public class V2TIMManager {
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    private static final V2TIMManager instance = new V2TIMManager();
    private V2TIMSDKListener listener;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        this.listener = listener;
        listener.onConnecting();
        listener.onConnectSuccess();
        return true;
    }

    public synchronized void unInitSDK() {
        listener = null;
    }

    public synchronized String sendGroupTextMessage(final String text, String groupID, int priority, final V2TIMSendCallback<V2TIMMessage> callback) {
        final boolean initialized = listener != null;
        final V2TIMMessage message = new V2TIMMessage(new V2TIMTextElem(text));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    callback.onProgress(100);
                    callback.onSuccess(message);
                } else {
                    callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not init");
                }
            }
        });
        return message.getMsgID();
    }
}
