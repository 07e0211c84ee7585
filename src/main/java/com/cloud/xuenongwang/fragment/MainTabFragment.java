/*
 * Shows one page of home-page courses. initView builds the root through super, finds the
 * RecyclerView and asks MainPresenter for page 1 with 10 courses of the "type" argument. The
 * answer arrives in getKcSuccess, which hands the course list straight to ClassAdapter. The circle
 * callback and the failure callback do nothing, so a failed request leaves the list empty.
 */
package com.cloud.xuenongwang.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.adapter.ClassAdapter;
import com.cloud.xuenongwang.base.BaseUIFragment;
import com.cloud.xuenongwang.entity.CircleEntity;
import com.cloud.xuenongwang.entity.KcEntity;
import com.cloud.xuenongwang.presenter.MainPresenter;
import com.cloud.xuenongwang.view.ZbView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home page course list of the "type" argument ("0" live, "1" video, "2" article) as course cards.
 */
public class MainTabFragment extends BaseUIFragment<MainPresenter> implements ZbView {
    private RecyclerView listView;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected View setMyContentView() {
        return View.inflate(getActivity(), R.layout.wzkc_thrid_layout, null);
    }

    @Override
    protected View setMyActionBarView() {
        return null;
    }

    @Override
    protected void initView() {
        // super first, so findViewThroughId has a root to search.
        super.initView();
        listView = findViewThroughId(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        JSONObject obj = new JSONObject();
        try {
            obj.put("pageNum", 1);
            obj.put("pageSize", 10);
            // Read with getString, so the argument must have been put as a String; a missing
            // "type" is null and JSONObject.put then leaves the key out.
            obj.put("type", getArguments().getString("type"));
            presenter.getKcInfo(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getKcSuccess(KcEntity entity) {
        // The response's list goes to the adapter as is, and each answer replaces the previous
        // adapter.
        listView.setAdapter(new ClassAdapter(getActivity(), entity.getData()));
    }

    @Override
    public void getCircleSuccess(CircleEntity entity) {

    }

    @Override
    public void getFaild(String message) {

    }
}
