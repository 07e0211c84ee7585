// Stand-in for the IM SDK (the real one runs native code that cannot load on the JVM, and its
// server cannot be had here): only the members the app calls, written from the app's callers.
package com.tencent.imsdk.v2;

/**
 * The sender of a group message.
 */
public class V2TIMGroupMemberInfo {
    private final String nickName;
    private final String faceUrl;

    V2TIMGroupMemberInfo(String nickName, String faceUrl) {
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
