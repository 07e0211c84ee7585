/*
 * Adapter for ListView-style widgets for the second course list, showing image, name, price and
 * original price but no learner count. Like WzkcAdapter, it inflates a new zbkc_third_item row on
 * every getView call and ignores convertView.
 */
package com.cloud.xuenongwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.entity.KcEntity;

import java.util.List;

public class ZbkcAdapter extends BaseAdapter {

    private Context mContext;
    private List<KcEntity.KcInfo> data;

    public ZbkcAdapter(Context context,List<KcEntity.KcInfo> data){
        this.mContext = context;
        this.data = data;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the same row layout as ZbkcThridAdapter. It is inflated without a parent, so the
        // inflater attaches no parent layout params.
        View v=LayoutInflater.from(mContext).inflate(R.layout.zbkc_third_item,null);
        ImageView img=v.findViewById(R.id.image1);

        Glide.with(mContext)
                .load(data.get(position).getImage())
                .error(R.mipmap.ic_launcher)
                .into(img);

        TextView nameText=v.findViewById(R.id.name_text);
        nameText.setText(data.get(position).getName());

        TextView pircetext=v.findViewById(R.id.pirce_text);
        // Shows the yuan sign plus the raw price, so "0" appears as "¥0" here, while
        // ZbkcThridAdapter shows "免费" for it.
        pircetext.setText("¥" + data.get(position).getPrice());

        TextView sctext=v.findViewById(R.id.sc_text);
        // The original price gets only the "原价" prefix, with no currency sign.
        sctext.setText("原价"+data.get(position).getOriginalPrice());
        return v;
    }
}
