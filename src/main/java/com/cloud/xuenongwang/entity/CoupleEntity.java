package com.cloud.xuenongwang.entity;

import java.util.List;

/**
 * Couple images of the home page, each opening an H5 page.
 */
public class CoupleEntity extends BaseEntity {
    private List<Couple> data;

    public List<Couple> getData() {
        return data;
    }

    public static class Couple {
        private String imgUrl;
        private String h5Url;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getH5Url() {
            return h5Url;
        }
    }
}
