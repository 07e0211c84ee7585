/*
 * Result callbacks for a live screen: two bare successes and two that deliver loaded teacher
 * entities.
 */
package com.cloud.xuenongwang.view;

import com.cloud.xuenongwang.entity.TeacherAndLiveEntity;
import com.cloud.xuenongwang.entity.TeacherEntity;

public interface LiveView {

    void success();

    void deletSuccess();

    void getTeacherAndLiveSuccess(TeacherAndLiveEntity entity);

    void getTeacherSuccess(TeacherEntity entity);
}
