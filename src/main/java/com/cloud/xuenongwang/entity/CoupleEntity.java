package com.cloud.xuenongwang.entity;

import java.util.List;

/**
 * Couple images of the home page, each opening an H5 page (the same shape as a banner's adverts).
 */
public class CoupleEntity extends BaseEntity {
    private List<BannerEntity.Advert> data;

    public List<BannerEntity.Advert> getData() {
        return data;
    }
}
