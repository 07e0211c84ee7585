/*
 * Lists the courses for one category key and type, both taken from the fragment arguments.
 * initView registers a receiver for "wzaction.refresh" and requests page 1 with 10 items. The
 * receiver sends the same request again whenever that broadcast arrives. Each presenter answer
 * goes to getKcSuccess, which puts a new WzkcThridAdapter on the list. The receiver stays
 * registered from initView until onDestroy.
 */
package com.cloud.xuenongwang.fragment.article;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.adapter.WzkcThridAdapter;
import com.cloud.xuenongwang.base.BaseUIFragment;
import com.cloud.xuenongwang.entity.CircleEntity;
import com.cloud.xuenongwang.entity.KCInfo;
import com.cloud.xuenongwang.entity.KcEntity;
import com.cloud.xuenongwang.presenter.MainPresenter;
import com.cloud.xuenongwang.view.ZbView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程三级列表
 */
public class WzkcThridFragment extends BaseUIFragment<MainPresenter> implements ZbView {

    private RecyclerView listView;
    /**
     * Holds the latest course response; every successful request overwrites it.
     */
    private KcEntity model;

    /**
     * Repeats the initial request, always page 1 with size 10, so a refresh reloads the first page
     * instead of appending.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("wzaction.refresh")) {
                List<String> categoryList = new ArrayList<>();
                categoryList.add(getArguments().getString("key"));
                KCInfo kcInfo = new KCInfo();
                kcInfo.categoryList = categoryList;
                kcInfo.pageNum = "1";
                // The paging values are strings inside KCInfo; Gson turns the object into the JSON
                // body given to the presenter.
                kcInfo.pageSize = "10";
                kcInfo.type = getArguments().getString("type");
                presenter.getKcInfo(new Gson().toJson(kcInfo));
            }
        }
    };

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected View setMyContentView() {
        return View.inflate(getActivity(),R.layout.wzkc_thrid_layout,null);
    }

    @Override
    protected View setMyActionBarView() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration here is paired with unregisterReceiver in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wzaction.refresh");
        getContext().registerReceiver(mRefreshBroadcastReceiver, intentFilter);

        listView = findViewThroughId(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));


        List<String> categoryList = new ArrayList<>();
        categoryList.add(getArguments().getString("key"));
        KCInfo kcInfo = new KCInfo();
        kcInfo.categoryList = categoryList;
        kcInfo.pageNum = "1";
        kcInfo.pageSize = "10";
        kcInfo.type = getArguments().getString("type");
        // The first load is sent after the list view and its layout manager are set, so
        // getKcSuccess can attach an adapter.
        presenter.getKcInfo(new Gson().toJson(kcInfo));
    }

    @Override
    public void getCircleSuccess(CircleEntity entity) {

    }

    @Override
    public void getKcSuccess(KcEntity kcEntity) {
        model = kcEntity;
        // A new adapter replaces the old one on each response, so the list shows only the latest
        // page.
        listView.setAdapter(new WzkcThridAdapter(getActivity(),kcEntity.getData()));
    }

    @Override
    public void getFaild(String error) {

    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy, which balances the registration
        // made in initView.
        getContext().unregisterReceiver(mRefreshBroadcastReceiver);
        super.onDestroy();
    }
}
