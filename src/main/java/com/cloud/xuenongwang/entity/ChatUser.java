package com.cloud.xuenongwang.entity;

/**
 * One row of the live chat: sender's avatar and name and the message text.
 */
public class ChatUser {
    private String head;
    private String name;
    private String text;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
