/*
 * Binds a list of video entries to RecyclerView rows. Each row shows a title, a description
 * rendered from HTML and a thumbnail loaded by Glide. The caller supplies the list and one shared
 * click listener. Every row passes its own view to that listener, so the caller must work out
 * which item was tapped from the view.
 */
package com.cloud.xuenongwang.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.entity.VideoListResponse;
import com.cloud.xuenongwang.util.CircleUtils;

import java.util.List;

public class SpkhAdapter extends RecyclerView.Adapter<SpkhAdapter.SpkhViewHolder> {

    private Context mContext;
    /**
     * Kept as the caller's list reference, so item count and binding read the caller's current
     * contents.
     */
    private List<VideoListResponse.DataDTO> data;
    private View.OnClickListener listener;

    public SpkhAdapter(Context context, List<VideoListResponse.DataDTO> data, View.OnClickListener listener) {
        this.mContext = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SpkhViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.spkh_item, parent, false);
        return new SpkhViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpkhViewHolder holder, int position) {
        // When the entry is null nothing below runs, so a recycled row keeps the text, image and
        // click handler it last showed.
        VideoListResponse.DataDTO dataDTO = data.get(position);

        if (dataDTO != null) {
            holder.tvTitle.setText(dataDTO.getTitle());
            // The description is parsed as HTML, so its tags become styled text instead of
            // appearing literally.
            holder.tvContent.setText(Html.fromHtml(dataDTO.getDescroption()));
            Glide.with(mContext)
                    .load(dataDTO.getImageUrl())
                    .error(R.mipmap.bt)
                    .placeholder(R.mipmap.bt)
                    .into(holder.img);
            CircleUtils.setCircleRound(holder.img, 12.0F);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared listener receives the tapped row's itemView, not a position or
                    // the entry itself.
                    listener.onClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class SpkhViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder so that each bind reuses these references instead of searching
         * the row again.
         */
        private TextView tvContent,tvTitle;
        private ImageView img;

        public SpkhViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            img = itemView.findViewById(R.id.img_video);
        }
    }
}
