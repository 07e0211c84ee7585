package com.cloud.xuenongwang.entity;

import java.util.List;

/**
 * The five icons of the home page, each with a caption and an H5 page.
 */
public class FivePicEntitye extends BaseEntity {
    private List<Pic> data;

    public List<Pic> getData() {
        return data;
    }

    public static class Pic {
        private String imgUrl;
        private String comment;
        private String h5Url;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getComment() {
            return comment;
        }

        public String getH5Url() {
            return h5Url;
        }
    }
}
