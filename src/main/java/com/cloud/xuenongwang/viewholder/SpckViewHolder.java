/*
 * RecyclerView holder caching a card's image, two price views and two text lines for binding.
 */
package com.cloud.xuenongwang.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.xuenongwang.R;

public class SpckViewHolder extends RecyclerView.ViewHolder {
    public ImageView image1;
    public TextView oprice1;
    public TextView price1;
    public TextView textT1;
    public TextView textB1;
    public TextView tvComment;


    /**
     * Each field is looked up in itemView, so the inflated row must contain all five ids or the
     * matching field is null.
     */
    public SpckViewHolder(View itemView) {
        super(itemView);
        price1= itemView.findViewById(R.id.price1);
        oprice1= itemView.findViewById(R.id.oprice1);
        image1= itemView.findViewById(R.id.image1);
        textT1= itemView.findViewById(R.id.text_t_1);
        textB1= itemView.findViewById(R.id.text_b_1);
    }
}
