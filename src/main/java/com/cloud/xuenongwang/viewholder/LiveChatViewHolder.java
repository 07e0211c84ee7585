/*
 * RecyclerView holder for a chat row that finds its avatar, name and text views once, when it is
 * created. Binding code reads these public fields directly instead of calling findViewById on
 * every bind.
 */
package com.cloud.xuenongwang.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.widget.CircleImageView;

public class LiveChatViewHolder extends RecyclerView.ViewHolder {
    public CircleImageView head;
    public TextView name;
    public TextView text;
    public TextView tvComment;


    public LiveChatViewHolder(View itemView) {
        super(itemView);
        head= itemView.findViewById(R.id.head_image);
        name= itemView.findViewById(R.id.name_text);
        text= itemView.findViewById(R.id.text);
    }
}
