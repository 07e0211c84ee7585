package com.cloud.xuenongwang.entity;

import java.util.List;

/**
 * Icons with a caption and an H5 page; code marks an icon that opens a screen of the app instead.
 */
public class FourPicEntity extends BaseEntity {
    private List<Pic> data;

    public List<Pic> getData() {
        return data;
    }

    public static class Pic {
        private String imgUrl;
        private String comment;
        private String h5Url;
        private String code;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getComment() {
            return comment;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getCode() {
            return code;
        }
    }
}
