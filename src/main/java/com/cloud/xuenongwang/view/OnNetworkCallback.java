/*
 * Single callback that hands a loaded VideoListResponse back to its requester.
 */
package com.cloud.xuenongwang.view;

import com.cloud.xuenongwang.entity.VideoListResponse;

public interface OnNetworkCallback {
    void onSuccess(VideoListResponse response);
}
