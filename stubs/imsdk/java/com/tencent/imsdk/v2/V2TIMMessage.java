// Stand-in for the IM SDK (the real one runs native code that cannot load on the JVM, and its
// server cannot be had here): only the members the app calls, written from the app's callers.
package com.tencent.imsdk.v2;

import java.util.UUID;

/**
 * A sent message. Without a signed-in profile the sender's face url and nickname are empty.
 */
public class V2TIMMessage {
    private final String msgID = UUID.randomUUID().toString();
    private final V2TIMTextElem textElem;

    V2TIMMessage(V2TIMTextElem textElem) {
        this.textElem = textElem;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getFaceUrl() {
        return null;
    }

    public String getNickName() {
        return null;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }
}
