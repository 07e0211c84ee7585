/*
 * RecyclerView holder that finds the row's text view once, so each bind sets it without searching
 * again.
 */
package com.cloud.xuenongwang.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.xuenongwang.R;

public class LiveAnChatViewHolder extends RecyclerView.ViewHolder {
    public TextView text;


    public LiveAnChatViewHolder(View itemView) {
        super(itemView);
        text= itemView.findViewById(R.id.text);
    }
}
