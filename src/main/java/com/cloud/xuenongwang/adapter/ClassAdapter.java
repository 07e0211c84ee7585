/*
 * Lists course cards in a RecyclerView: a cover image with rounded corners, the title, the times
 * text and the learner count. Tapping a card opens its url in BaseWebActivity. The KcEntity.KcInfo
 * list is kept by reference.
 */
package com.cloud.xuenongwang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.base.BaseWebActivity;
import com.cloud.xuenongwang.entity.KcEntity;
import com.cloud.xuenongwang.util.CircleUtils;

import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ClassViewHolder> {
    private Context mContext;
    private List<KcEntity.KcInfo> data;

    public ClassAdapter(Context mContext, List<KcEntity.KcInfo> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root width and height attributes in item_class are dropped, and
        // the layout manager supplies its default params instead.
        return new ClassViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class,null));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassViewHolder holder, int position) {

        // Final so the click listener below can capture this row's item.
        final KcEntity.KcInfo kcInfo = data.get(position);

        Glide.with(mContext).load(kcInfo.getImage()).
                error(R.drawable.icon_place_hold_item).
                placeholder(R.drawable.icon_place_hold_item)
                .into(holder.img);

        holder.tvTitle.setText(kcInfo.getName());
        holder.tvTime.setText(kcInfo.getTimes());
        holder.tvCount.setText(kcInfo.getLearnNum());

        // Applies CircleUtils rounding with an argument of 12 to the image view on every bind.
        CircleUtils.setCircleRound(holder.img, 12);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, BaseWebActivity.class).putExtra("url", kcInfo.getUrl()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ClassViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView tvTitle, tvTime, tvCount;

        public ClassViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_img);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            tvTime = itemView.findViewById(R.id.item_tv_time);
            tvCount = itemView.findViewById(R.id.item_tv_count);
        }
    }
}
