/*
 * Loads a paged list of course entries for one category and shows them in four two-column grids.
 * initView sends the first request from the "key" and "type" arguments, and the presenter answers
 * through getSpInfoSuccess. The first answer fills all four grids. Later pages are requested by
 * "com.xnw.refresh_data" broadcasts that raise pageNum, and those pages are only appended to the
 * fourth grid's list. A short or repeated page is not appended, and the listener is sent
 * selectPosition(false) instead. The receiver is registered in setMyContentView and unregistered
 * in onDestroy.
 */
package com.cloud.xuenongwang.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.adapter.SpkcistAdapter;
import com.cloud.xuenongwang.base.BaseUIFragment;
import com.cloud.xuenongwang.entity.KCInfo;
import com.cloud.xuenongwang.entity.SpKcEntity;
import com.cloud.xuenongwang.fragment.article.WzkcSecFragment;
import com.cloud.xuenongwang.presenter.SpPresenter;
import com.cloud.xuenongwang.view.SpView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SpkcFragment extends BaseUIFragment<SpPresenter> implements SpView {
    private RecyclerView gzList;
    private RecyclerView tjList;
    private RecyclerView rmList;
    private RecyclerView wqList;
    private SpkcistAdapter adapter;
    private RefreshBroadcastReceiver receiver;
    private IntentFilter filter;
    /**
     * Page number of the most recent request. It starts at 1, is raised by the receiver before
     * each further request and is never reset.
     */
    private int pageNum = 1;
    private WzkcSecFragment.OnTabSelectListener listener;
    /**
     * Backs the fourth grid. The adapter field wraps this same list, so adding to it and calling
     * notifyDataSetChanged updates that grid in place.
     */
    private List<SpKcEntity.KcInfoList.KcInfo> list = new ArrayList<>();

    @Override
    protected SpPresenter createPresenter() {
        return new SpPresenter();
    }

    @Override
    protected View setMyActionBarView() {
        return null;
    }

    @Override
    protected View setMyContentView() {
        // The null check registers only one receiver even if the content view is built again. It
        // stays registered until onDestroy.
        if (receiver == null) {
            filter = new IntentFilter();
            filter.addAction("com.xnw.refresh_data");
            receiver = new RefreshBroadcastReceiver();
            getContext().registerReceiver(receiver, filter);
        }
        return View.inflate(getActivity(), R.layout.sp_kc_layout, null);

    }

    @Override
    protected void initView() {
        super.initView();
        // Gson serialises this request: the "key" argument as a one-element category list, plus
        // page and size as strings. The first request is page "1" with size "10".
        KCInfo info = new KCInfo();
        List<String> list = new ArrayList<>();
        list.add(getArguments().getString("key"));
        info.categoryList = list;
        info.pageNum = pageNum + "";
        info.pageSize = "10";
        info.type = getArguments().getString("type");
        presenter.getSpInfo(new Gson().toJson(info));

        gzList = findViewThroughId(R.id.gz_list);
        // Every grid uses two columns.
        gzList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        tjList = findViewThroughId(R.id.tj_list);
        tjList.setLayoutManager(new GridLayoutManager(getActivity(), 2));


        rmList = findViewThroughId(R.id.rm_list);
        rmList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        wqList = findViewThroughId(R.id.wq_list);
        wqList.setLayoutManager(new GridLayoutManager(getActivity(), 2));


    }

    @Override
    public void getSpInfoSuccess(SpKcEntity entity) {
        // A null adapter marks the first answer. Only that answer sets adapters on all four grids,
        // and it copies the history items into the shared list.
        if (adapter == null) {
            gzList.setAdapter(new SpkcistAdapter(getActivity(), entity.getData().getAttentionVos()));
            tjList.setAdapter(new SpkcistAdapter(getActivity(), entity.getData().getRecomentVos()));
            rmList.setAdapter(new SpkcistAdapter(getActivity(), entity.getData().getHotVos()));
            list.clear();
            for (SpKcEntity.KcInfoList.KcInfo info : entity.getData().getHistoryVos()) {
                list.add(info);
            }
            adapter = new SpkcistAdapter(getActivity(), list);
            wqList.setAdapter(adapter);
        } else {
            // When a listener is set, a missing page, an empty page or one below the page size
            // ends the update. For example, a page of 7 items is discarded, not appended, and the
            // listener gets false.
            if (listener != null && (entity.getData() == null || entity.getData().getHistoryVos() == null || entity.getData().getHistoryVos().size() == 0 || entity.getData().getHistoryVos().size() < 10)) {
                listener.selectPosition(false);
                return;
            }
            // A full page whose first item is already listed means there is nothing new to append
            if (entity.getData().getHistoryVos().size() == 10) {
                // Only the first new item is compared, against every listed id. If a full page
                // repeats a page already shown, its first id matches and nothing from it is added.
                for (SpKcEntity.KcInfoList.KcInfo info : list) {
                    if (entity.getData().getHistoryVos().get(0).getId().equals(info.getId())) {
                        if (listener != null) listener.selectPosition(false);
                        return;
                    }
                }
            }
            // Appends the whole page in response order.
            for (SpKcEntity.KcInfoList.KcInfo info1 : entity.getData().getHistoryVos()) {
                list.add(info1);
            }
            adapter.notifyDataSetChanged();
        }


    }

    // Requests the next page when a refresh broadcast arrives
    public class RefreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The counter is raised before the request is built, so the first broadcast asks for
            // page 2, the next for page 3.
            pageNum++;
            KCInfo info = new KCInfo();
            List<String> list = new ArrayList<>();
            list.add(getArguments().getString("key"));
            info.categoryList = list;
            info.pageNum = pageNum + "";
            info.pageSize = "10";
            info.type = getArguments().getString("type");
            presenter.getSpInfo(new Gson().toJson(info));
        }
    }

    /**
     * The listener is needed to receive the end-of-list signal from getSpInfoSuccess. Without one,
     * short pages are appended as usual.
     */
    public void setListener(WzkcSecFragment.OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // Unregisters through getContext(), the same call used to register, and does so before
            // the superclass teardown.
            getContext().unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
