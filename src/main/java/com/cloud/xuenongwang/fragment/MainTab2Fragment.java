/*
 * Shows one page of a circle's posts. initView first lets BaseUIFragment build the root, then
 * finds the RecyclerView and asks MainPresenter for page 1 with 10 posts for the "key" argument.
 * The presenter answers through ZbView: getCircleSuccess turns each post into a ChatUser and shows
 * them with ChatListAdapter. The course callback and the failure callback do nothing, so on
 * failure the list stays empty.
 */
package com.cloud.xuenongwang.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.adapter.ChatListAdapter;
import com.cloud.xuenongwang.base.BaseUIFragment;
import com.cloud.xuenongwang.entity.ChatUser;
import com.cloud.xuenongwang.entity.CircleEntity;
import com.cloud.xuenongwang.entity.KcEntity;
import com.cloud.xuenongwang.presenter.MainPresenter;
import com.cloud.xuenongwang.view.ZbView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts of the circle whose tab key is the "key" argument, each shown as avatar, name and text.
 */
public class MainTab2Fragment extends BaseUIFragment<MainPresenter> implements ZbView {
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
        // super must run first: it builds the root that findViewThroughId searches.
        super.initView();
        listView = findViewThroughId(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        JSONObject obj = new JSONObject();
        try {
            // The fragment must be created with an arguments Bundle, or getArguments() returns
            // null here.
            obj.put("uniqueKey", getArguments().getString("key"));
            // Only the first page of 10 is requested; this class loads no further pages.
            obj.put("pageNum", 1);
            obj.put("pageSize", 10);
            presenter.getHostCircle(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleSuccess(CircleEntity entity) {
        List<ChatUser> chatUsers = new ArrayList<>();
        // Posts are copied into ChatUser rows so the chat list adapter can show them: headUrl
        // becomes head and content becomes text.
        for (CircleEntity.Post post : entity.getData()) {
            ChatUser chatUser = new ChatUser();
            chatUser.setHead(post.getHeadUrl());
            chatUser.setName(post.getName());
            chatUser.setText(post.getContent());
            chatUsers.add(chatUser);
        }
        // Each answer sets a new adapter, replacing any earlier list.
        listView.setAdapter(new ChatListAdapter(getActivity(), chatUsers));
    }

    @Override
    public void getKcSuccess(KcEntity entity) {

    }

    @Override
    public void getFaild(String message) {

    }
}
