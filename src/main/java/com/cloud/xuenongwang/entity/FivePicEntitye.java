package com.cloud.xuenongwang.entity;

import java.util.List;

/**
 * The five icons of the home page, each with a caption and an H5 page (the shape of FourPicEntity's
 * icons, without a code).
 */
public class FivePicEntitye extends BaseEntity {
    private List<FourPicEntity.Pic> data;

    public List<FourPicEntity.Pic> getData() {
        return data;
    }
}
