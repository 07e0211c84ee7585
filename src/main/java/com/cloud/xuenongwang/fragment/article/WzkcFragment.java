/*
 * Shows the top-level course screen: a tab row of course categories above a pager with one
 * WzkcSecFragment per category. Tabs are requested from the presenter with moduleCode
 * "curriculum", both at start-up and on pull-to-refresh. The presenter answers through getTabs,
 * which rebuilds the pager adapter, or through getFaild, which only ends the refresh animation.
 * Pulling up to load more sends a "com.xnw.refresh_data" broadcast and hides the footer after one
 * second. Each child reports through its listener whether its video page is showing, and that
 * turns load-more on or off here.
 */
package com.cloud.xuenongwang.fragment.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.base.BaseUIFragment;
import com.cloud.xuenongwang.base.BaseWebActivity;
import com.cloud.xuenongwang.entity.BannerEntity;
import com.cloud.xuenongwang.entity.CoupleEntity;
import com.cloud.xuenongwang.entity.FivePicEntitye;
import com.cloud.xuenongwang.entity.FourPicEntity;
import com.cloud.xuenongwang.entity.KcEntity;
import com.cloud.xuenongwang.entity.TabEntity;
import com.cloud.xuenongwang.presenter.MainFragmentPresenter;
import com.cloud.xuenongwang.view.MainFragmentView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章课程一级模块
 */
public class WzkcFragment extends BaseUIFragment<MainFragmentPresenter> implements MainFragmentView {

    /**
     * Null until initView runs, so setTabTo and getTabs depend on initView having run first.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView more;
    private String[] strings = new String[]{"农业","农产品","种植","养殖业","驱虫","培训","培训","培训","培训"};
    private TextView cityText,searchText;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Upper bound on how many category tabs getTabs copies from a response.
     */
    private final int maxTabSize = 30;

    /**
     * Latest tab response from the presenter; it is replaced on every getTabs call.
     */
    private TabEntity tabEntity;

    /**
     * Tabs actually shown, where index i is pager page i. The adapter, the page titles and
     * onActivityResult all read this list.
     */
    List<TabEntity.Tabs> tabsList = new ArrayList<>();

    /**
     * Switches the pager to the given page, with no range check here. getTabs also calls it for
     * the "position" fragment argument.
     */
    public void setTabTo(int index){
        viewPager.setCurrentItem(index);
    }

    @Override
    protected MainFragmentPresenter createPresenter() {
        return new MainFragmentPresenter();
    }

    @Override
    protected View setMyContentView() {
        return View.inflate(getActivity(), R.layout.wzkc_fragment,null);
    }

    @Override
    protected View setMyActionBarView() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        cityText = findViewThroughId(R.id.text_city);
        smartRefreshLayout = findViewThroughId(R.id.refresh_layout);
        // The classic refresh header is given a grey accent colour, and closeHeaderOrFooter makes
        // sure no header or footer starts out open.
        ClassicsHeader header = new ClassicsHeader(activity);
        header.setAccentColor(getResources().getColor(R.color.color_999999));
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.closeHeaderOrFooter();

        // Pull-to-refresh sends the same tab request as initView. The spinner stops only when
        // getTabs or getFaild calls finishRefresh.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("moduleCode","curriculum");
                    presenter.getTabs(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Load-more fetches nothing itself; it broadcasts an action for other receivers in the
        // app. The footer is closed after a fixed 1000 ms, whether or not any data arrived.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getContext().sendBroadcast(new Intent("com.xnw.refresh_data"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment has been detached during the delay, there is no activity
                        // to post to, so the footer is left alone.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                smartRefreshLayout.finishLoadMore();
                            }
                        });
                    }
                },1000);
            }
        });

        searchText = findViewThroughId(R.id.search_text);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search is a web page opened in BaseWebActivity through the "url" extra.
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url","https://app.course-portal.example/#/search/search"));
            }
        });

        more = findViewThroughId(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the code that onActivityResult checks when the classification
                // page returns a chosen category.
                startActivityForResult(new Intent(getActivity(), BaseWebActivity.class).putExtra("url","https://app.course-portal.example/#/class/classification"),1);
            }
        });
        tabLayout = findViewThroughId(R.id.tab);

        // Reaches into TabLayout's own view tree: child 0 is the tab strip, each tab is a
        // LinearLayout, and its child 1 is the title TextView. The selected tab is set to 16sp
        // bold and the unselected tab goes back to 15sp regular. Any change to that child order
        // breaks these casts.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(position);
                TextView tabTitle = (TextView) tabView.getChildAt(1);
                tabTitle.setTextSize(16);
                tabTitle.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(position);
                TextView tabTitle = (TextView) tabView.getChildAt(1);
                tabTitle.setTextSize(15);
                tabTitle.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The pager is looked up before the tab request goes out, so a getTabs callback finds it
        // set.
        viewPager = findViewThroughId(R.id.view_pager);

        //加载tab
        JSONObject object = new JSONObject();
        try {
            object.put("moduleCode","curriculum");
            presenter.getTabs(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The city label closes the host activity instead of opening a picker.
        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picks the shown tab whose uniqueKey occurs as a substring of the returned "key". The loop
        // does not break, so when several tabs match, the last match wins.
        if (resultCode == Activity.RESULT_OK && requestCode == 1){
            for (int i = 0;i<tabsList.size();i++){
                if (data.getStringExtra("key").contains(tabsList.get(i).getUniqueKey())){
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    public void getTabs(TabEntity tabEntity) {
        this.tabEntity = tabEntity;
        smartRefreshLayout.finishRefresh();

        //获取到的列表对象，处理成一屏显示所需的
        int size;
        if (tabEntity.getData().size() > maxTabSize){
            size = maxTabSize;
        }else {
            size = tabEntity.getData().size();
        }

        // The list is cleared and refilled in place, because the adapter and onActivityResult read
        // this same list object.
        tabsList.clear();
        for (int i = 0;i<size;i++){
            tabsList.add(tabEntity.getData().get(i));
        }

        //设置adapter
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // Each page gets its category's uniqueKey under "key". Its listener turns
                // load-more on only when the child reports its video page (index 2) as selected.
                WzkcSecFragment listFragment = new WzkcSecFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key",tabsList.get(position).getUniqueKey());
                listFragment.setArguments(bundle);
                listFragment.setListener(new WzkcSecFragment.OnTabSelectListener() {
                    @Override
                    public void selectPosition(boolean flag) {
                        Log.e("333333333333333","flag = " + flag);
                        smartRefreshLayout.setEnableLoadMore(flag);
                    }
                });
                return listFragment;
            }

            @Override
            public int getCount() {

                return tabsList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {

                return tabsList.get(position).getName();
            }

            // POSITION_NONE makes the pager drop and recreate pages instead of reusing old ones
            // after the data changes.
            @Override
            public int getItemPosition(Object object) {

                return POSITION_NONE;
            }
        });
        // Keeps every category page alive, up to 30 of them, so switching tabs does not recreate
        // them.
        viewPager.setOffscreenPageLimit(tabsList.size());
        // Builds the tab row from getPageTitle, one tab per entry of tabsList.
        tabLayout.setupWithViewPager(viewPager);

        // An optional int argument "position" picks the starting tab, and defaults to 0.
        if (getArguments() != null){
            setTabTo(getArguments().getInt("position",0));
        }
    }

    public void setLocText(String loc) {
        cityText.setText(loc);
    }

    /**
     * The remaining MainFragmentView callbacks are left empty, since this screen uses only getTabs
     * and getFaild.
     */
    @Override
    public void getCouple(CoupleEntity entity) {

    }

    @Override
    public void geHzsqSuccess(FourPicEntity entity) {

    }

    @Override
    public void getBannerMain(BannerEntity entity) {

    }

    @Override
    public void getKcSuccess(KcEntity entity) {

    }

    @Override
    public void getFaild(String error) {
        // Ends the pull-to-refresh animation so a failed tab request does not leave the header
        // open.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void getBannerQz(BannerEntity entity) {

    }

    @Override
    public void getFourIconSuccess(FourPicEntity entity) {

    }

    @Override
    public void getFivePicSuccess(FivePicEntitye entity) {

    }
}
