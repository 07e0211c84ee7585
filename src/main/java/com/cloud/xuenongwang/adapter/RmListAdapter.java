/*
 * Supplies a RecyclerView with exactly ten rows of the chat_item layout through
 * LiveChatViewHolder. It holds no data, and onBindViewHolder sets nothing, so every row shows the
 * layout's own default content.
 */
package com.cloud.xuenongwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.viewholder.LiveChatViewHolder;

public class RmListAdapter extends RecyclerView.Adapter<LiveChatViewHolder> {


    private Context mContext;

    public RmListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public LiveChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_item, parent, false);
        return new LiveChatViewHolder(convertView);
    }

    @Override
    public int getItemCount() {
        // A fixed count that does not depend on any data.
        return 10;
    }

    @Override
    public void onBindViewHolder(LiveChatViewHolder holder, int position) {

    }
}
