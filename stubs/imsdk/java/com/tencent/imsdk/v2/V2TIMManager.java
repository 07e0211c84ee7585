// Stand-in for the IM SDK (the real one runs native code that cannot load on the JVM, and its
// server cannot be had here): only the members the app calls, written from the app's callers.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Entry point of the IM SDK. Without a server, a group text message sent after initSDK is handed
 * straight back as sent; before initSDK (or after unInitSDK) sending fails. The messages of the
 * group's other members come through pushGroupTextMessage, which plays the server.
 */
public class V2TIMManager {
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    private static final V2TIMManager instance = new V2TIMManager();
    private V2TIMSDKListener listener;
    private final List<V2TIMSimpleMsgListener> msgListeners = new ArrayList<>();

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

    public synchronized void addSimpleMsgListener(V2TIMSimpleMsgListener v2TIMSimpleMsgListener) {
        msgListeners.add(v2TIMSimpleMsgListener);
    }

    public synchronized void removeSimpleMsgListener(V2TIMSimpleMsgListener v2TIMSimpleMsgListener) {
        msgListeners.remove(v2TIMSimpleMsgListener);
    }

    /**
     * The server side, not an SDK member: another member of the group sends a text message, which
     * reaches this client's listeners on the main thread once the SDK is initialized.
     */
    public synchronized void pushGroupTextMessage(final String groupID, String nickName, String faceUrl, final String text) {
        if (listener == null) {
            return;
        }
        final String msgID = UUID.randomUUID().toString();
        final V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo(nickName, faceUrl);
        final List<V2TIMSimpleMsgListener> receivers = new ArrayList<>(msgListeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (V2TIMSimpleMsgListener receiver : receivers) {
                    receiver.onRecvGroupTextMessage(msgID, groupID, sender, text);
                }
            }
        });
    }
}
