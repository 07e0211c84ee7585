// Stand-in for the IM SDK (the real one runs native code that cannot load on the JVM, and its
// server cannot be had here): only the members the app calls, written from the app's callers.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> {

    void onProgress(int progress);

    void onSuccess(T t);

    void onError(int code, String desc);
}
