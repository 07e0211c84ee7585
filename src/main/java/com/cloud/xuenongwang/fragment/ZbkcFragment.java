/*
 * Shows a tab strip over a view pager with one child page per tab, built from tabs the presenter
 * fetches for module code "curriculum". initView wires the views and sends the first tab request.
 * getTabs then rebuilds the capped tab list and one ZbkcSecFragment per tab, keyed by the tab's
 * unique key, and installs a new pager adapter that the TabLayout mirrors. A pull-to-refresh
 * repeats the tab request and sends a "zbaction.refresh" broadcast. Either getTabs or getFaild
 * stops the spinner. A result from the page opened with request code 1 selects the matching tab,
 * and the other presenter callbacks do nothing.
 */
package com.cloud.xuenongwang.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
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
import com.cloud.xuenongwang.fragment.article.ZbkcSecFragment;
import com.cloud.xuenongwang.presenter.MainFragmentPresenter;
import com.cloud.xuenongwang.view.MainFragmentView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZbkcFragment extends BaseUIFragment<MainFragmentPresenter> implements MainFragmentView {
    private TextView cityText;
    private TabLayout tabLayout;
    private TextView searchText;
    private ImageView more;
    private ViewPager viewPager;
    /**
     * Holds one child page per entry of tabsList, in the same order. getTabs clears and refills
     * both lists together, so index i in each refers to the same tab.
     */
    private List<ZbkcSecFragment> fragments = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    NotificationManager mNotificationManager;
    /**
     * Upper bound on the number of tabs shown. If the server returns 45 tabs, only the first 30
     * get pages.
     */
    private final int maxTabSize = 30;
    /**
     * Holds the tabs actually shown, at most maxTabSize of them. The pager count, the page titles
     * and onActivityResult all read this list.
     */
    List<TabEntity.Tabs> tabsList = new ArrayList<>();
    private TabEntity tabEntity;

    @Override
    protected MainFragmentPresenter createPresenter() {
        return new MainFragmentPresenter();
    }

    @Override
    protected View setMyContentView() {
        return View.inflate(getActivity(), R.layout.zbkc_fragment, null);
    }

    @Override
    protected void initView() {
        super.initView();
        cityText = findViewThroughId(R.id.text_city);
        mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        refreshLayout = findViewThroughId(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.radio_choose_text, R.color.radio_choose_text);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses the same request body as the initial call in initView, so a pull reloads
                // the whole tab set and, through getTabs, rebuilds every page.
                JSONObject object = new JSONObject();
                try {
                    object.put("moduleCode", "curriculum");
                    presenter.getTabs(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Any receiver registered for this action is notified. This listener does not stop
                // the spinner; getTabs or getFaild does that.
                Intent intent = new Intent();
                intent.setAction("zbaction.refresh");
                getContext().sendBroadcast(intent);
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
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's title is the second child of its view
                LinearLayout tabStrip =
                        (LinearLayout) tabLayout.getChildAt(0);
                // TabLayout's child 0 is cast to the strip that holds one view per tab. The tab's
                // position picks that tab's view within the strip.
                LinearLayout tabView =
                        (LinearLayout) tabStrip.getChildAt(tab.getPosition());
                TextView tabTitle =
                        (TextView) tabView.getChildAt(1);
                // The selected title grows to 16 and turns bold. onTabUnselected sets it back to
                // 15 and the default typeface.
                tabTitle.setTextSize(16);
                tabTitle.setTypeface(Typeface.DEFAULT_BOLD);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout tabStrip =
                        (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout tabView =
                        (LinearLayout) tabStrip.getChildAt(tab.getPosition());
                TextView tabTitle =
                        (TextView) tabView.getChildAt(1);
                tabTitle.setTextSize(15);
                tabTitle.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        more = findViewThroughId(R.id.more);

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 1 is the only code onActivityResult handles. It uses the returned
                // "key" extra to choose a tab.
                startActivityForResult(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.example/#/class/classification"), 1);

            }
        });
        viewPager = findViewThroughId(R.id.view_pager);

        // Sends the initial tab request. The pager and tab strip exist only once getTabs answers.
        JSONObject object = new JSONObject();
        try {
            object.put("moduleCode", "curriculum");
            presenter.getTabs(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the city label closes the host activity.
                getActivity().finish();
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Matching is by substring. For example, with tab keys "12" and "123" at indexes 0
                // and 1, a returned key "123" matches both, so index 1 is selected.
                for (int i = 0; i < tabsList.size(); i++) {
                    // Every shown tab whose unique key occurs in the returned "key" string is
                    // selected in turn. With several matches, the last one wins.
                    if (data.getStringExtra("key").contains(tabsList.get(i).getUniqueKey())) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        }
    }

    @Override
    protected View setMyActionBarView() {
        return null;
    }


    @Override
    public void geHzsqSuccess(FourPicEntity entity) {

    }

    @Override
    public void getKcSuccess(KcEntity entity) {

    }

    @Override
    public void getBannerMain(BannerEntity entity) {

    }

    @Override
    public void getFivePicSuccess(FivePicEntitye entitye) {

    }

    @Override
    public void getCouple(CoupleEntity entity) {

    }

    @Override
    public void getFourIconSuccess(FourPicEntity entity) {

    }

    @Override
    public void getTabs(TabEntity entity) {
        // Stops the spinner for both the initial load and a pull-to-refresh, since both end here
        // or in getFaild.
        refreshLayout.setRefreshing(false);
        tabEntity = entity;
        fragments.clear();
        tabsList.clear();
        // max is the smaller of the response size and maxTabSize. A response of 12 tabs gives 12;
        // a response of 40 gives 30.
        int max = maxTabSize > entity.getData().size() ? entity.getData().size() : maxTabSize;
        for (int i = 0; i < max; i++) {
            tabsList.add(entity.getData().get(i));
        }
        for (int i = 0; i < tabsList.size(); i++) {
            ZbkcSecFragment fragment = new ZbkcSecFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", tabsList.get(i).getUniqueKey());
            fragment.setArguments(bundle);
            fragments.add(fragment);


        }
        // A new adapter is built on every answer. getItem returns the prebuilt fragment at that
        // index and does not create one.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return tabsList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabsList.get(position).getName();
            }

            // Returning POSITION_NONE marks every existing page as stale when the data changes, so
            // ViewPager drops old pages and asks for new ones.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };

        viewPager.setAdapter(adapter);
        // Setting the limit to the tab count keeps every tab's page alive once it is created, not
        // just the neighbours of the current page.
        viewPager.setOffscreenPageLimit(tabsList.size());
        // Recreates the tabs from the adapter, taking each title from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void getFaild(String msg) {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void getBannerQz(BannerEntity entity) {

    }

    /**
     * cityText is assigned in initView, so this method only works after the view has been
     * initialised.
     */
    public void setLocText(String cityName) {
        cityText.setText(cityName);
    }
}
