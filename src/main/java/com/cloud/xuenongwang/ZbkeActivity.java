/*
 * Course-catalogue screen with no action bar. Its content is a bare FrameLayout with the id
 * frame_layout, and on first creation a WzkcFragment is added into it with the intent's tab
 * position, 0 if absent.
 */
package com.cloud.xuenongwang;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.cloud.xuenongwang.base.BaseActionBarActivity;
import com.cloud.xuenongwang.base.BasePresenter;
import com.cloud.xuenongwang.fragment.article.WzkcFragment;

/**
 * Course catalogue: hosts WzkcFragment and hands it the intent's "position" (the tab to open).
 */
public class ZbkeActivity extends BaseActionBarActivity<BasePresenter> {

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment already added, so adding
        // another here would stack two catalogues.
        if (savedInstanceState == null) {
            WzkcFragment wzkcFragment = new WzkcFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", getIntent().getIntExtra("position", 0));
            wzkcFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, wzkcFragment).commit();
        }
    }

    @Override
    protected View setMyActionBarView() {
        // Returns null so no action bar view is set.
        return null;
    }

    @Override
    protected View setMyContentView() {
        FrameLayout frameLayout = new FrameLayout(this);
        // The id lets the fragment transaction find this container.
        frameLayout.setId(R.id.frame_layout);
        return frameLayout;
    }
}
