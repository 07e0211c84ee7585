/*
 * Binds course entries from SpKcEntity.KcInfoList.KcInfo into a RecyclerView. Each row shows the
 * cover, price, original price, times and name, and the cover opens the course url in
 * BaseWebActivity. The list is stored by reference.
 */
package com.cloud.xuenongwang.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.base.BaseWebActivity;
import com.cloud.xuenongwang.entity.SpKcEntity;
import com.cloud.xuenongwang.viewholder.SpckViewHolder;

import java.util.List;

public class SpkcistAdapter extends RecyclerView.Adapter<SpckViewHolder> {

    private Context mContext;
    private List<SpKcEntity.KcInfoList.KcInfo> data;

    public SpkcistAdapter(Context context, List<SpKcEntity.KcInfoList.KcInfo> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public SpckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.spkc_item, parent, false);
        return new SpckViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(SpckViewHolder holder, int position) {

        Glide.with(mContext).load(data.get(position).getImage()).error(R.mipmap.ic_launcher).into(holder.image1);

        // The price is compared as the string "0". Exactly "0" shows the free label; anything
        // else, for example "9.9", shows "¥9.9", and so does a value like "0.00".
        if ("0".equals(data.get(position).getPrice())) {
            holder.price1.setText("免费");
        } else {
            holder.price1.setText("¥"+data.get(position).getPrice());
        }
        // The original price gets a fixed text prefix and no currency sign.
        holder.oprice1.setText("原价"+data.get(position).getOriginalPrice());

        holder.textT1.setText(data.get(position).getTimes());

        holder.textB1.setText(data.get(position).getName());

        // Only the cover image responds to taps, not the whole row.
        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the entry at the position captured at bind time when tapped. A null or
                // empty url makes the tap do nothing.
                if (!TextUtils.isEmpty(data.get(position).getUrl())) {
                    mContext.startActivity(new Intent(mContext, BaseWebActivity.class).putExtra("url", data.get(position).getUrl()));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
