/*
 * Compound tab view that inflates a layout with one title text and one image into itself, then
 * fills them through setText and setImage. All three constructors run init, so both child
 * references exist before either setter is called. setImage loads through Glide, using the
 * drawable id as placeholder, as error image, and as the image itself when the URL is null or
 * empty.
 */
package com.cloud.xuenongwang.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cloud.xuenongwang.R;

public class HomeTabView extends RelativeLayout {
    private ImageView imgCircle;
    private TextView tvTitle;

    public HomeTabView(Context context) {
        super(context);
        init();
    }

    public HomeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // No parent is passed, so the layout root's layout_ attributes are dropped and addView
        // gives it this RelativeLayout's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_tab_view, null);
        tvTitle = view.findViewById(R.id.tv_home);
        imgCircle = view.findViewById(R.id.img_home);
        addView(view);
    }

    public void setText(String text) {
        tvTitle.setText(text);
    }

    public void setImage(String url, int defaultImg) {
        Glide.with(getContext())
                .load(TextUtils.isEmpty(url) ? defaultImg : url)
                .error(defaultImg)
                .placeholder(defaultImg)
                .into(imgCircle);
    }
}
