package com.cloud.xuenongwang.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.xuenongwang.R;

/**
 * Caches the views of one course row; rowView is the whole item root.
 */
public class ZbkcThridViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView name;
    public TextView pirce;
    public TextView oldpirce;
    public TextView jxtext;
    public TextView perNum;
    public View rowView;


    public ZbkcThridViewHolder(View view) {
        super(view);
        // The root itself, so a listener set on rowView covers the entire row.
        this.rowView = view;
        imageView= view.findViewById(R.id.image1);
        name= view.findViewById(R.id.name_text);
        pirce= view.findViewById(R.id.pirce_text);
        oldpirce= view.findViewById(R.id.sc_text);
        jxtext= view.findViewById(R.id.jx_text);
    }
}
