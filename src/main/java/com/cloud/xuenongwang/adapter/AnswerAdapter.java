/*
 * Binds question-and-answer rows into a RecyclerView. Each row shows the author's avatar, name,
 * text and time, plus up to three thumbnails, and tapping it opens the item's detail page in
 * BaseWebActivity. The list is stored by reference, so callers change it and notify the adapter
 * themselves.
 */
package com.cloud.xuenongwang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.base.BaseWebActivity;
import com.cloud.xuenongwang.entity.AnswerListResponse;

import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder> {

    private Context context;
    private List<AnswerListResponse.DataDTO.RowsDTO> data;

    public AnswerAdapter(Context context, List<AnswerListResponse.DataDTO.RowsDTO> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnswerViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerViewHolder holder, int position) {
        // A null row binds nothing, and the holder keeps the views and click listener from its
        // previous bind.
        AnswerListResponse.DataDTO.RowsDTO dataDTO = data.get(position);
        if (dataDTO != null) {

            // Glide shows the default avatar while the image loads and whenever the URL fails.
            Glide.with(context).load(dataDTO.getHeadUrl()).error(R.mipmap.touxiang).placeholder(R.mipmap.touxiang).into(holder.imgHead);
            holder.tvName.setText(dataDTO.getName());
            holder.tvContent.setText(dataDTO.getDescroption());
            holder.tvTime.setText(dataDTO.getCreateTime());

            // A null or empty image list hides the whole thumbnail strip.
            if (dataDTO.getImgList() == null || dataDTO.getImgList().size() == 0) {
                holder.llImg.setVisibility(View.GONE);
            } else {
                holder.llImg.setVisibility(View.VISIBLE);

                // The image count picks the slots. One image shows img1 only and two show img1 and
                // img2. Three or more fill all three slots and ignore the rest, so five images
                // show the first three. Unused slots are INVISIBLE rather than GONE, so the filled
                // slots keep their positions.
                switch (dataDTO.getImgList().size()) {
                    case 1:
                        holder.img1.setVisibility(View.VISIBLE);
                        holder.img2.setVisibility(View.INVISIBLE);
                        holder.img3.setVisibility(View.INVISIBLE);
                        Glide.with(context).load(dataDTO.getImgList().get(0)).error(R.mipmap.bt).placeholder(R.mipmap.bt).into(holder.img1);
                        break;
                    case 2:
                        holder.img1.setVisibility(View.VISIBLE);
                        holder.img2.setVisibility(View.VISIBLE);
                        holder.img3.setVisibility(View.INVISIBLE);
                        Glide.with(context).load(dataDTO.getImgList().get(0)).error(R.mipmap.bt).placeholder(R.mipmap.bt).into(holder.img1);
                        Glide.with(context).load(dataDTO.getImgList().get(1)).error(R.mipmap.bt).placeholder(R.mipmap.bt).into(holder.img2);
                        break;
                    default:
                        holder.img1.setVisibility(View.VISIBLE);
                        holder.img2.setVisibility(View.VISIBLE);
                        holder.img3.setVisibility(View.VISIBLE);
                        Glide.with(context).load(dataDTO.getImgList().get(0)).error(R.mipmap.bt).placeholder(R.mipmap.bt).into(holder.img1);
                        Glide.with(context).load(dataDTO.getImgList().get(1)).error(R.mipmap.bt).placeholder(R.mipmap.bt).into(holder.img2);
                        Glide.with(context).load(dataDTO.getImgList().get(2)).error(R.mipmap.bt).placeholder(R.mipmap.bt).into(holder.img3);
                        break;
                }
            }

            // The listener captures this row's dataDTO, and the detail URL appends its uniqueKey
            // as a query parameter.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, BaseWebActivity.class).putExtra("url", "https://app.courses.example/h5#/questionsAndAnswer/professionDetail?uniqueKey=" + dataDTO.getUniqueKey()));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Counts null rows too, even though they bind nothing.
        return data.size();
    }

    /**
     * Looks up the row layout's views once per holder, so each bind only sets content.
     */
    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgHead, img1, img2, img3;
        private TextView tvName, tvContent, tvTime;
        private LinearLayout llImg;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.img_head);
            img1 = itemView.findViewById(R.id.img_list1);
            img2 = itemView.findViewById(R.id.img_list2);
            img3 = itemView.findViewById(R.id.img_list3);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            llImg = itemView.findViewById(R.id.ll_img);
        }
    }
}
