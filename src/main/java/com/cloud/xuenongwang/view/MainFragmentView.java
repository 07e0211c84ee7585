/*
 * Result callbacks for a screen that loads several blocks separately, each success delivering one
 * entity; the two banner methods share BannerEntity, two others share FourPicEntity, and getFaild
 * carries only a message.
 */
package com.cloud.xuenongwang.view;

import com.cloud.xuenongwang.entity.BannerEntity;
import com.cloud.xuenongwang.entity.CoupleEntity;
import com.cloud.xuenongwang.entity.FivePicEntitye;
import com.cloud.xuenongwang.entity.FourPicEntity;
import com.cloud.xuenongwang.entity.KcEntity;
import com.cloud.xuenongwang.entity.TabEntity;

public interface MainFragmentView {

    void getTabs(TabEntity entity);

    void getBannerMain(BannerEntity bannerEntity);

    void getBannerQz(BannerEntity bannerEntity);

    void getFourIconSuccess(FourPicEntity entity);

    void geHzsqSuccess(FourPicEntity entity);

    void getFivePicSuccess(FivePicEntitye entity);

    void getCouple(CoupleEntity entity);

    void getFaild(String msg);

    void getKcSuccess(KcEntity entity);
}
