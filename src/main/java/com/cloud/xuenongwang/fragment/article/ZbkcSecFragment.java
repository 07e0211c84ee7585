/*
 * Shows one category, given by the "key" argument, as four fixed sub-tabs in the same layout
 * WzkcSecFragment uses. Each sub-tab is a list page that receives that key and a "type" value.
 * Page 0 here uses ZbkcThridFragment, and no load-more listener is passed down. The selected
 * sub-tab is kept in the static App.ZBKCTAB, and all four pages stay alive offscreen.
 */
package com.cloud.xuenongwang.fragment.article;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cloud.xuenongwang.App;
import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.base.BasePresenter;
import com.cloud.xuenongwang.base.BaseUIFragment;
import com.cloud.xuenongwang.fragment.SpkcFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 课程直播二级模块fragment
 */
public class ZbkcSecFragment extends BaseUIFragment {

    private TabLayout tabLayout;
    private ViewPager pager;
    /**
     * The tab titles; their count and order set the pages that getItem builds.
     */
    private String[] strings = new String[]{"培训课程","直播课程","视频课程","文章课程"};
    /**
     * The category key from the "key" argument, passed on unchanged to every sub-tab page.
     */
    private String key;


    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected View setMyContentView() {
        return View.inflate(getActivity(), R.layout.wzkc_sec_fragment,null);
    }

    @Override
    protected View setMyActionBarView() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        tabLayout = (TabLayout) findViewThroughId(R.id.sec_tab);
        pager = (ViewPager) findViewThroughId(R.id.sec_no_scollpager);
        key = getArguments().getString("key");
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                Bundle bundle = new Bundle();
                bundle.putString("key",key);
                if (position == 0){
                    fragment = new ZbkcThridFragment();
                    bundle.putString("type","3");
                }else if (position == 1){
                    fragment = new ZbkcThridFragment();
                    bundle.putString("type","0");
                }else if (position == 2){
                    fragment = new SpkcFragment();
                    bundle.putString("type","1");
                }else if (position == 3){
                    fragment = new WzkcThridFragment();
                    bundle.putString("type","2");
                }

                fragment.setArguments(bundle);

                return fragment;
            }

            @Override
            public int getCount() {
                return strings.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return strings[position];
            }
        });
        // The stored sub-tab is restored before the page listener is added, so this call does not
        // write App.ZBKCTAB again.
        pager.setCurrentItem(App.ZBKCTAB);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The value is static, so the next ZbkcSecFragment starts on the sub-tab chosen
                // here.
                App.ZBKCTAB = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // An offscreen limit of 4 keeps all sub-tab pages and their loaded lists alive while
        // switching.
        pager.setOffscreenPageLimit(strings.length);
        tabLayout.setupWithViewPager(pager);
    }
}
