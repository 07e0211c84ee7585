/*
 * Home tab screen with a city label, search entry points, a category tab strip loaded by the
 * presenter, and a content area filled by MainSubFragment. initView wires the views, attaches
 * MainSubFragment to the activity and requests the tabs. The presenter answers through
 * getTabs(TabEntity) or getFaild, and both stop the refresh spinner. getTabs rebuilds up to
 * maxTabSize tabs and hooks each tab's view so that a tap passes the tab index to MainActivity.
 * The other view callbacks are accepted and ignored.
 */
package com.cloud.xuenongwang.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cloud.xuenongwang.MainActivity;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends BaseUIFragment<MainFragmentPresenter> implements View.OnClickListener, MainFragmentView {
    private TabLayout tabLayout;
    private String[] strings = {"农业","农产品","种植","养殖业","驱虫","培训","培训","培训","培训"};
    private List<Fragment> fragments = new ArrayList<>();
    private ImageView moreView;
    private TextView searchText;
    private ImageView search;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FragmentManager fragmentManager;
    private MainSubFragment mainSubFragment;
    /**
     * Upper bound on the tabs built from one reply: a reply with 45 categories yields 30 tabs, and
     * one with 12 yields 12.
     */
    private final int maxTabSize = 30;

    private TextView cityText;
    /**
     * Holds the last reply that was non-null and had data; getTabs() reads its list.
     */
    private TabEntity tabEntity;

    @Override
    protected MainFragmentPresenter createPresenter() {
        return new MainFragmentPresenter();
    }

    @Override
    protected View setMyContentView() {
        return View.inflate(getActivity(), R.layout.fragment_main_search_tab,null);
    }

    @Override
    protected View setMyActionBarView() {

        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        cityText = findViewThroughId(R.id.text_city);
        search = findViewThroughId(R.id.img_search);
        swipeRefreshLayout = findViewThroughId(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.radio_choose_text, R.color.radio_choose_text);
        // Pull-to-refresh reloads the tabs with the same moduleCode as the first load. The spinner
        // is stopped in getTabs(TabEntity), or in getFaild when the request fails.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("moduleCode","curriculum");
                    presenter.getTabs(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        searchText = findViewThroughId(R.id.search_text);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.example/#/search/search"));
            }
        });
        tabLayout = findViewThroughId(R.id.tab);
        moreView = findViewThroughId(R.id.iv_tab_more);
        moreView.setVisibility(isShowMore() ? View.VISIBLE : View.GONE);
        moreView.setOnClickListener(this);
        search.setOnClickListener(this);
        mainSubFragment  = new MainSubFragment();
        // Uses the activity's fragment manager, not getChildFragmentManager(). R.id.content_layout
        // is therefore resolved in the activity's views, and MainSubFragment belongs to the
        // activity. It is added only while none is there yet.
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentById(R.id.content_layout) == null)
        fragmentTransaction.add(R.id.content_layout, mainSubFragment);
        fragmentTransaction.commit();
        // The tab strip stays empty until this request answers through getTabs(TabEntity).
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("moduleCode","curriculum");
            presenter.getTabs(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * 获取tab内容
     * @return
     */
    protected List<TabEntity.Tabs> getTabs(){
        // tabEntity is assigned only in getTabs(TabEntity), so this is meant for use after a reply
        // with data has arrived.
        return tabEntity.getData();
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
        // The search icon opens the same web search page as the search text. The more button
        // defers to onMoreClick, which is empty here.
        switch (v.getId()){
            case R.id.img_search:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.example/#/search/search"));
                break;

            case R.id.iv_tab_more:
                onMoreClick();
                break;
        }
    }

    @Override
    public void getTabs(TabEntity tabs) {
        // Stopped first, so a null reply or one with no data still ends the spinner.
        swipeRefreshLayout.setRefreshing(false);
        if (tabs == null || tabs.getData() == null){
            // Returning here keeps the tabs and tabEntity from the previous successful load.
            return;
        }
        tabEntity = tabs;
        // Cleared before re-adding, so a refresh replaces the tabs instead of appending to them.
        tabLayout.removeAllTabs();
        int max = tabs.getData().size() > maxTabSize ? maxTabSize : tabs.getData().size();
        for (int j = 0;j < max ; j++){

            TabEntity.Tabs tab = tabs.getData().get(j);
            tabLayout.addTab(tabLayout.newTab().setText(tab.getName()));
        }
        // Second pass over the tabs just added, attaching a click listener to each tab's view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // A missing tab or tab view ends the whole loop, so later tabs get no listener.
            if (tab == null)
                return;
            Class c = tab.getClass();
            try {
                // The tab's view is read from its declared field named view by reflection. If that
                // lookup fails, the exception is printed and the loop moves on to the next tab.
                Field viewField = c.getDeclaredField("view");
                viewField.setAccessible(true);
                View tabView = (View) viewField.get(tab);
                if (tabView == null)
                    return;
                // 设置标签点击事件
                tabView.setTag(i);
                // Copied into a final local so that each listener keeps its own tab position.
                final int index = i;
                // The tap casts the host activity to MainActivity, so this fragment must be hosted
                // there. The index passed is the tab's position in the strip.
                tabView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {

                        ((MainActivity)getActivity()).addTabTow(index);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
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
        // Checked once in initView to show or hide the more button.
        return true;
    }

    public void setLocText(String loc){
        // cityText is set in initView, so a location passed in before then is dropped rather than
        // stored.
        if (cityText != null){
            cityText.setText(loc);
        }

    }

    /**
     * This callback and the banner, icon, picture, course and couple callbacks below belong to
     * MainFragmentView but do nothing here.
     */
    @Override
    public void getBannerMain(BannerEntity banners) {
      

    }

    @Override
    public void getFaild(String msg) {
        // A failed request only stops the spinner; the existing tabs stay as they were.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getBannerQz(BannerEntity banners) {

    }

    @Override
    public void getFourIconSuccess(FourPicEntity fourPicEntity) {

    }

    @Override
    public void getFivePicSuccess(FivePicEntitye fivePicEntitye) {

    }

    @Override
    public void geHzsqSuccess(FourPicEntity data) {

    }

    @Override
    public void getKcSuccess(KcEntity kcEntity) {

    }

    @Override
    public void getCouple(CoupleEntity coupleEntity) {

    }

}
