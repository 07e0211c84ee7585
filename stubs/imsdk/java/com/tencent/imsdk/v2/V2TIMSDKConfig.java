// Stand-in for the IM SDK (the real one runs native code that cannot load on the JVM, and its
// server cannot be had here): only the members the app calls, written from the app's callers.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
