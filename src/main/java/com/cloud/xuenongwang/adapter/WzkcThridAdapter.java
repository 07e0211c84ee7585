/*
 * RecyclerView version of the course list, bound through WzkcThridViewHolder. A tap on a row opens
 * that entry's url in BaseWebActivity. Binding runs inside a try block whose catch is empty, so an
 * exception stops filling that row and is not rethrown.
 */
package com.cloud.xuenongwang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.base.BaseWebActivity;
import com.cloud.xuenongwang.entity.KcEntity;
import com.cloud.xuenongwang.viewholder.WzkcThridViewHolder;

import java.util.List;

public class WzkcThridAdapter extends RecyclerView.Adapter<WzkcThridViewHolder>{

    private Context mContext;
    private List<KcEntity.KcInfo> data;

    public WzkcThridAdapter(Context context,List<KcEntity.KcInfo> data){
        this.mContext = context;
        this.data = data;
    }
    @NonNull
    @Override
    public WzkcThridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.wzkc_third_item,parent,false);
        return new WzkcThridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WzkcThridViewHolder holder, final int position) {

        try {

            Glide.with(mContext)
                    .load(data.get(position).getImage())
                    .error(R.mipmap.ic_launcher)
                    .into(holder.imageView);

            holder.name.setText(data.get(position).getName());
            holder.perNum.setText(data.get(position).getLearnNum() +"人在学习");
            holder.pirce.setText("¥"+data.get(position).getPrice());

            // Only the exact string "0" counts as free: "0" shows "免费", while "0.00" or "19.9"
            // show "¥0.00" or "¥19.9".
            if("0".equals(data.get(position).getPrice())){
                holder.pirce.setText("免费");
            }else{
                holder.pirce.setText("¥"+data.get(position).getPrice());
            }

            holder.oldpirce.setText("原价"+data.get(position).getOriginalPrice());

            holder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts BaseWebActivity from the adapter's context and passes the entry's url
                    // under the extra key "url".
                    mContext.startActivity(new Intent(mContext, BaseWebActivity.class)
                            .putExtra("url",data.get(position).getUrl()));
                }
            });
        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
