/*
 * Message list for a live screen, drawn by ChatListAdapter. Messages come in through the input
 * dialog callback sendmessage or through addChat. Either path appends to chatUsers, refreshes the
 * adapter and scrolls to the newest entry.
 */
package com.cloud.xuenongwang.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.adapter.ChatListAdapter;
import com.cloud.xuenongwang.base.BasePresenter;
import com.cloud.xuenongwang.base.BaseUIFragment;
import com.cloud.xuenongwang.entity.ChatUser;
import com.cloud.xuenongwang.widget.LiveInputDialog;

import java.util.ArrayList;
import java.util.List;

public class LiveChatFragment extends BaseUIFragment implements LiveInputDialog.SendMessage {
    private RecyclerView chatList;
    private List<ChatUser> chatUsers = new ArrayList<>();
    private ChatListAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected View setMyContentView() {
        return View.inflate(getActivity(), R.layout.live_chat_layout,null);
    }

    @Override
    protected View setMyActionBarView() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        chatList = (RecyclerView) findViewThroughId(R.id.chat_list);
        chatList.setLayoutManager(new LinearLayoutManager(getActivity()));
         // Built here from chatUsers. Because sendmessage and addChat use adapter and chatList,
         // they must not run before initView.
         adapter =new ChatListAdapter(getActivity(),chatUsers);
        chatList.setAdapter(adapter);

    }

    @Override
    public void sendmessage(ChatUser chatUser) {
        chatUsers.add(chatUser);
        adapter.notifyDataSetChanged();
        chatList.scrollToPosition(adapter.getItemCount()-1);
    }
    public void addChat(ChatUser chatUser){
        chatUsers.add(chatUser);
        adapter.notifyDataSetChanged();
        // Scrolls to the last index, for example position 2 when the adapter reports 3 items, so
        // the message just added is in view.
        chatList.scrollToPosition(adapter.getItemCount()-1);
    }
}
