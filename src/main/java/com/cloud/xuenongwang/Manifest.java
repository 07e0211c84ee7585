/*
 * Declares the app's custom push-message permission name as a compile-time constant.
 */
package com.cloud.xuenongwang;

public final class Manifest {

    public static final class permission {
        /**
         * 自定义接收推送消息权限
         */
        public static final String JPUSH_MESSAGE = "com.cloudcns.xuenongwang.permission.JPUSH_MESSAGE";
    }
}
