/*
 * Shows chat messages with sender avatar, name and text in a RecyclerView backed by a caller-owned
 * ChatUser list. Avatars load through Glide, which falls back to a default image when the URL
 * fails. Appending to the list and notifying the adapter updates the view.
 */
package com.cloud.xuenongwang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.entity.ChatUser;
import com.cloud.xuenongwang.viewholder.LiveChatViewHolder;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<LiveChatViewHolder> {

    private Context mContext;
    private List<ChatUser> chatUsers;

    public ChatListAdapter(Context context, List<ChatUser> listdata) {
        this.mContext = context;
        this.chatUsers = listdata;
    }

    @Override
    public LiveChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_item, parent, false);
        return new LiveChatViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(LiveChatViewHolder holder, int position) {
        // An empty avatar or name resets to the default avatar and an empty name, so a recycled
        // holder never keeps the previous row's.
        if (!TextUtils.isEmpty(chatUsers.get(position).getHead())){
            // The error image covers a URL that is set but fails to load.
            Glide.with(mContext).load(chatUsers.get(position).getHead()).error(R.mipmap.touxiang).into(holder.head);
        } else {
            Glide.with(mContext).clear(holder.head);
            holder.head.setImageResource(R.mipmap.touxiang);
        }

        // Name and text are overwritten on every bind, so a recycled row never shows the previous
        // message.
        holder.name.setText(chatUsers.get(position).getName());

        holder.text.setText(chatUsers.get(position).getText());

    }


    @Override
    public int getItemCount() {
        return chatUsers.size();
    }

}
