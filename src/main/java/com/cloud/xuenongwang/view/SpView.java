/*
 * Result callback delivering a loaded SpKcEntity; no failure method is declared.
 */
package com.cloud.xuenongwang.view;

import com.cloud.xuenongwang.entity.SpKcEntity;

public interface SpView {

    void getSpInfoSuccess(SpKcEntity entity);
}
