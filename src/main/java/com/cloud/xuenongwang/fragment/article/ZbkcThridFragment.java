/*
 * Lists the courses for one category key and type, both taken from the fragment arguments, and
 * renders them with ZbkcThridAdapter. initView registers a receiver for "zbaction.refresh" and
 * requests page 1 with 10 items. The receiver sends that same request again whenever the broadcast
 * arrives. Each presenter answer replaces the list adapter in getKcSuccess. The receiver is
 * registered in initView and unregistered in onDestroy.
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
import com.cloud.xuenongwang.adapter.ZbkcThridAdapter;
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
public class ZbkcThridFragment extends BaseUIFragment<MainPresenter> implements ZbView {

    private RecyclerView listView;
    /**
     * Latest course response, overwritten on every successful request.
     */
    private KcEntity entity;
    private KcEntity model;
    /**
     * Refetches page 1 with size 10 for this fragment's key and type, so a refresh replaces the
     * list instead of extending it.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("zbaction.refresh")) {
                List<String> categoryList = new ArrayList<>();
                categoryList.add(getArguments().getString("key"));
                KCInfo kcInfo = new KCInfo();
                kcInfo.categoryList = categoryList;
                kcInfo.pageNum = "1";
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
        // The IntentFilter constructor sets the one action; onDestroy unregisters this receiver.
        getContext().registerReceiver(mRefreshBroadcastReceiver, new IntentFilter("zbaction.refresh"));

        listView = findViewThroughId(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The first request is sent after the RecyclerView has its layout manager, so the response
        // can be rendered at once.
        List<String> categoryList = new ArrayList<>();
        categoryList.add(getArguments().getString("key"));
        KCInfo kcInfo = new KCInfo();
        kcInfo.categoryList = categoryList;
        kcInfo.pageNum = "1";
        kcInfo.pageSize = "10";
        kcInfo.type = getArguments().getString("type");
        presenter.getKcInfo(new Gson().toJson(kcInfo));
    }

    @Override
    public void getCircleSuccess(CircleEntity entity) {

    }


    @Override
    public void getKcSuccess(KcEntity kcEntity) {
        entity = kcEntity;
        // A new adapter replaces the old one on every response, so the list shows only the latest
        // page.
        listView.setAdapter(new ZbkcThridAdapter(getActivity(),kcEntity.getData()));
    }

    public static void iniData() {
    }

    @Override
    public void getFaild(String error) {

    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy, which pairs with the registration
        // in initView.
        getContext().unregisterReceiver(mRefreshBroadcastReceiver);
        super.onDestroy();
    }
}
