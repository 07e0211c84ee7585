/*
 * Shows one category, given by the "key" argument, as four fixed sub-tabs, each a list page that
 * receives the same key and its own "type" value. The selected sub-tab is stored in the static
 * App.WZKCTAB, so every instance reopens on the last sub-tab the user chose. On each page change
 * it tells the parent through OnTabSelectListener whether the video page (index 2) is showing. The
 * parent uses that to enable load-more, and the same listener is also handed to the SpkcFragment
 * page.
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
 * 课程文章二级模块fragment
 */
public class WzkcSecFragment extends BaseUIFragment {

    private TabLayout tabLayout;
    private ViewPager pager;
    /**
     * The tab titles; their count and order set the pages that getItem builds.
     */
    private String[] strings = new String[]{"培训课程","直播课程","视频课程","文章课程"};
    private String key;
    /**
     * Set by the parent through setListener before the pager is built; onPageSelected calls it
     * without a null check.
     */
    private OnTabSelectListener listener;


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
        // The parent WzkcFragment always supplies "key"; the screen needs this argument.
        key = getArguments().getString("key");
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                Bundle bundle = new Bundle();
                bundle.putString("key",key);
                if (position == 0){
                    fragment = new WzkcThridFragment();
                    bundle.putString("type","3");
                }else if (position == 1){
                    fragment = new ZbkcThridFragment();
                    bundle.putString("type","0");
                }else if (position == 2){
                    fragment = new SpkcFragment();
                    ((SpkcFragment) fragment).setListener(listener);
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
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The value is static, so it outlives this fragment and sets the starting sub-tab
                // of the next WzkcSecFragment.
                App.WZKCTAB = position;
                if (position == 2){
                    listener.selectPosition(true);
                }else {
                    listener.selectPosition(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(pager);
        // This runs after the page listener is added, so restoring, for example, tab 2 fires
        // onPageSelected and turns load-more on. If the stored tab is 0, the current item does not
        // change, so no event fires.
        pager.setCurrentItem(App.WZKCTAB);
    }

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * isSpkk is true only when page index 2 (the SpkcFragment page) is selected.
     */
    public interface OnTabSelectListener{
        void selectPosition(boolean isSpkk);
    }
}
