/*
 * Result callbacks for a user-info load, a sign action, and failures.
 */
package com.cloud.xuenongwang.view;

import com.cloud.xuenongwang.entity.UserEntity;

public interface MineView {
    void getMineInfoSuccess(UserEntity userEntity);

    void signSuccess();

    void getFaild(String message);
}
