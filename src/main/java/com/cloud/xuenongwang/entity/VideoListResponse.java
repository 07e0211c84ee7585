/*
 * Response shape of the home page's video list: each entry has a title, a description and a cover
 * image URL.
 */
package com.cloud.xuenongwang.entity;

import java.util.List;

/**
 * Videos of the home page's horizontal list.
 */
public class VideoListResponse extends BaseEntity {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * One video of the list.
     */
    public static class DataDTO {
        private String title;
        private String descroption;
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public String getDescroption() {
            return descroption;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
