/*
 * Shows chat messages as text-only rows in a RecyclerView, using each ChatUser's text and ignoring
 * name and avatar. The list is stored by reference, so appending to it and notifying the adapter
 * updates the view.
 */
package com.cloud.xuenongwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.entity.ChatUser;
import com.cloud.xuenongwang.viewholder.LiveAnChatViewHolder;

import java.util.List;

public class ChatAnListAdapter extends RecyclerView.Adapter<LiveAnChatViewHolder> {

    private Context mContext;
    private List<ChatUser> chatUsers;

    public ChatAnListAdapter(Context context, List<ChatUser> listdata) {
        this.mContext = context;
        this.chatUsers = listdata;
    }

    @Override
    public LiveAnChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_an_item, parent, false);
        return new LiveAnChatViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(LiveAnChatViewHolder holder, int position) {
        // Each bind reads the entry fresh from the shared list by position.
        holder.text.setText(chatUsers.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return chatUsers.size();
    }

}
