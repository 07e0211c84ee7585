/*
 * Result callbacks delivering a CircleEntity or KcEntity, plus a failure path carrying a message.
 */
package com.cloud.xuenongwang.view;

import com.cloud.xuenongwang.entity.CircleEntity;
import com.cloud.xuenongwang.entity.KcEntity;

public interface ZbView {

    void getCircleSuccess(CircleEntity entity);

    void getKcSuccess(KcEntity entity);

    void getFaild(String message);
}
