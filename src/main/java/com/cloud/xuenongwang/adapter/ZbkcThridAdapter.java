/*
 * RecyclerView adapter for the zbkc course list, bound through ZbkcThridViewHolder. Each row shows
 * image, name, a featured marker, price and original price. A status of "1" shows the marker and
 * any other value hides it. Tapping a row opens the entry's url in BaseWebActivity. Binding sits
 * in a try block with an empty catch, so an exception stops filling that row and is not rethrown.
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
import com.cloud.xuenongwang.viewholder.ZbkcThridViewHolder;

import java.util.List;

public class ZbkcThridAdapter extends RecyclerView.Adapter<ZbkcThridViewHolder>{

    private Context mContext;
    private List<KcEntity.KcInfo> data;

    public ZbkcThridAdapter(Context context,List<KcEntity.KcInfo> data){
        this.mContext = context;
        this.data = data;
    }
    @NonNull
    @Override
    public ZbkcThridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.zbkc_third_item,parent,false);
        return new ZbkcThridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ZbkcThridViewHolder holder, final int position) {

        try {
            Glide.with(mContext)
                    .load(data.get(position).getImage())
                    .error(R.mipmap.ic_launcher)
                    .into(holder.imageView);

            holder.name.setText(data.get(position).getName());
            // Both branches set visibility explicitly because holders are recycled. Without the
            // GONE branch, a row reused from a featured item would keep showing the marker.
            if("1".equals(data.get(position).getStatus())){
                //精选
                holder.jxtext.setVisibility(View.VISIBLE);
            }else{
                //普通
                holder.jxtext.setVisibility(View.GONE);
            }

            // Only the exact string "0" shows "免费"; "0.0" would appear as "¥0.0".
            if("0".equals(data.get(position).getPrice())){

                holder.pirce.setText("免费");
            }else{
                holder.pirce.setText("¥"+data.get(position).getPrice());
            }

            holder.oldpirce.setText("原价"+data.get(position).getOriginalPrice());


            holder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens BaseWebActivity from the adapter's context, with the entry's url read
                    // at tap time and passed under the extra key "url".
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
