package com.cloud.xuenongwang.entity;

/**
 * Common envelope of every API answer: "0000" in code means success, msg carries the server's text.
 */
public class BaseEntity {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }
}
