/*
 * Adapter for ListView-style widgets that fills a course row from each entry: image, name, learner
 * count, price and original price. Each getView call inflates a new row from the same layout
 * WzkcThridAdapter uses and ignores convertView, so rows are not reused.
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

public class WzkcAdapter extends BaseAdapter {

    private Context mContext;
    private List<KcEntity.KcInfo> data;

    public WzkcAdapter (Context context, List<KcEntity.KcInfo> data){
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The row count is the list size at the moment the host widget asks.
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
        // With a null parent, the inflater applies no parent layout params from the row's root
        // element.
        View v=LayoutInflater.from(mContext).inflate(R.layout.wzkc_third_item,null);
        ImageView img= v.findViewById(R.id.image1);

        Glide.with(mContext)
                .load(data.get(position).getImage())
                .error(R.mipmap.ic_launcher)
                .into(img);

        TextView titleText=v.findViewById(R.id.title_text);
        titleText.setText(data.get(position).getName());

        TextView personNum=v.findViewById(R.id.person_num);
        // Appends the learner suffix to the count, so 25 is shown as "25人在学习".
        personNum.setText(data.get(position).getLearnNum() +"人在学习");

        TextView pircetext=v.findViewById(R.id.pirce_text);
        // Shows a yuan sign before the raw price. There is no "免费" case here, so a price of "0"
        // appears as "¥0".
        pircetext.setText("¥" + data.get(position).getPrice());

        TextView sctext=v.findViewById(R.id.sc_text);
        // The original price gets only the "原价" prefix, with no currency sign.
        sctext.setText("原价"+data.get(position).getOriginalPrice());
        return v;
    }
}
