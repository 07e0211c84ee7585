/*
 * Single callback that hands a loaded AnswerListResponse back to its requester.
 */
package com.cloud.xuenongwang.view;

import com.cloud.xuenongwang.entity.AnswerListResponse;

public interface OnHomeNetworkCallback {
    void onSuccess(AnswerListResponse response);
}
