/*
 * Each advert becomes one page of the banner. Glide loads the advert's image into the holder's
 * ImageView, and a tap on the page starts BaseWebActivity with the advert's H5 address. One stored
 * context serves both the image load and the activity start.
 */
package com.cloud.xuenongwang.fragment.main.banner;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.base.BaseWebActivity;
import com.cloud.xuenongwang.entity.BannerEntity;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Home banner: one image per advert; a tap opens the advert's H5 page. setContext must be called
 * before the banner binds its pages.
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<BannerEntity.Advert> {
    private Context context;

    public BannerImageAdapter(List<BannerEntity.Advert> data) {
        super(data);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, final BannerEntity.Advert data, int position, int size) {
        // When the image cannot be loaded, the launcher icon is shown instead.
        Glide.with(context).load(data.getImgUrl()).error(R.mipmap.ic_launcher).into(holder.imageView);
        // Each bind sets a new listener that replaces the previous one, so a reused page opens the
        // advert it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, BaseWebActivity.class).putExtra("url", data.getH5Url()));
            }
        });
    }
}
