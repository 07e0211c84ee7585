package com.cloud.xuenongwang.entity;

import java.util.List;

/**
 * Advertising images of one show location, each opening an H5 page.
 */
public class BannerEntity extends BaseEntity {
    private List<Advert> data;

    public List<Advert> getData() {
        return data;
    }

    public static class Advert {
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
