/*
 * Base screen with a search field, a tab strip bound to a ViewPager, and an optional more button,
 * meant for subclasses to specialise. initView finds the views and wires the search field to a web
 * search page. It then sets a pager adapter whose page count and titles come from strings and
 * whose pages come from getFragments(); setupWithViewPager builds one tab per page. A selection
 * listener enlarges and bolds the selected title. Subclasses change behaviour through
 * getFragments, onMoreClick and isShowMore.
 */
package com.cloud.xuenongwang.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.base.BasePresenter;
import com.cloud.xuenongwang.base.BaseUIFragment;
import com.cloud.xuenongwang.base.BaseWebActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseSearchTabFragment extends BaseUIFragment implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab titles. The adapter reads this array directly for both the page count and each page
     * title.
     */
    private String[] strings = {"农业","农产品","种植","养殖业","驱虫","培训","培训","培训","培训"};
    /**
     * Empty by default. getItemFragment indexes into the list returned by getFragments(), so that
     * list needs one entry per title.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ImageView moreView;
    private TextView searchText;
    private RecyclerView recyclerView;
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected View setMyContentView() {
        return View.inflate(getActivity(), R.layout.fragment_base_search_tab,null);
    }

    @Override
    protected View setMyActionBarView() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (RecyclerView) findViewThroughId(R.id.rm_list);
        searchText = (TextView) findViewThroughId(R.id.search_text);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.example/#/search/search"));
            }
        });
        tabLayout = (TabLayout) findViewThroughId(R.id.tab);
        moreView = (ImageView) findViewThroughId(R.id.iv_tab_more);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Walks the TabLayout's own view tree: child 0 is the tab strip, the strip's child
                // at the tab's position is that tab's view, and child 1 of that view is taken as
                // the title TextView.
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
                TextView tabTitle = (TextView) tabView.getChildAt(1);
                // The selected title grows from 15sp to 17sp and turns bold; onTabUnselected
                // reverts both.
                tabTitle.setTextSize(17);
                tabTitle.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
                TextView tabTitle = (TextView) tabView.getChildAt(1);
                tabTitle.setTextSize(15);
                tabTitle.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager = (ViewPager) findViewThroughId(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getItemFragment(position);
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
        // Runs after the adapter is set, so the tabs are built from getPageTitle, one per entry in
        // strings.
        tabLayout.setupWithViewPager(viewPager);
        moreView.setVisibility(isShowMore() ? View.VISIBLE : View.GONE);
        moreView.setOnClickListener(this);
    }

    /**
     * 获取tab内容
     * @return
     */
    protected String[] getTabs(){
        return strings;
    }


    /**
     * 获取选中的Fragment
     * @param position
     * @return
     */
    protected Fragment getItemFragment(int position){
        // Returns null when getFragments() returns null.
        List<Fragment> fragments = getFragments();
        if (fragments != null){
            return fragments.get(position);
        }

        return null;
    }

    protected List<Fragment> getFragments(){
        return fragments;
    }

    /**
     * 获取tab的UI
     * @return
     */
    protected TabLayout getTabLayout(){
        return tabLayout;
    }

    @Override
    public void onClick(View v) {
        // Only the more button is handled here; it forwards to onMoreClick, which does nothing
        // unless overridden.
        switch (v.getId()){
            case R.id.iv_tab_more:
                onMoreClick();
                break;
        }
    }

    /**
     * 点击更多按钮时的事件
     */
    protected void onMoreClick() {
    }

    /**
     * 设置是否显示更多
     * @return
     */
    protected boolean isShowMore(){
        // Read once in initView to decide whether the more button is shown or hidden.
        return true;
    }
}
