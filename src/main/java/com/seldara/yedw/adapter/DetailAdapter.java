/*
 * Lists StoryBean items in item_book_detail rows. Each row shows the title in 《》, the content with
 * pairs of full-width spaces removed, and a cover image that Glide loads from the asset path
 * img/<title>.webp. Padding gives the first and last rows extra outer space. Row clicks go to
 * DetailItemClickListener, which receives the adapter and the holder.
 */
package com.seldara.yedw.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.DetailItemClickListener;
import app.util.android.kit.AssetUtils;

import com.bumptech.glide.Glide;

import com.seldara.yedw.R;
import com.seldara.yedw.bean.StoryBean;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<StoryBean> stories;
    public DetailClickListener onClickListener;

    /**
     * The activity is used for the finishing check, for Glide and for dp conversion; the list is
     * kept by reference.
     */
    public DetailAdapter(Activity activity, List<StoryBean> stories) {
        this.activity = activity;
        this.stories = stories;
    }

    @NonNull
    public DetailViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_detail, parent, false);
        return new DetailViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder always builds a DetailViewHolder.
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        //设置标题
        viewHolder.titleView.setText("《" + stories.get(i).getTitle() + "》");
        //设置内容
        viewHolder.contentView.setText(stories.get(i).getContent().replaceAll("　　", ""));
        //设置首图
        if (!activity.isFinishing()) {
            // Skipped while the activity is finishing, so no Glide request is started for an
            // activity that is closing. The placeholder shows until the image is ready.
            Glide.with(activity)
                    .load(AssetUtils.loadAssetImage("img/" + stories.get(i).getTitle() + ".webp", activity))
                    .placeholder(R.drawable.image_loading)
                    .into(viewHolder.coverView);
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemLayout.getLayoutParams();
        // Padding is set on every bind because holders are reused. In dp, left and right are
        // always 15. The first row gets 30 top and 11 bottom, the last row 11 top and 30 bottom,
        // and the rest 11 and 11. With one story, i is 0, so the first branch wins and its bottom
        // is 11.
        if (i == 0) {
            //第一个Item
            viewHolder.itemLayout.setPadding(AssetUtils.dpToPx(activity, 15.0),
                    AssetUtils.dpToPx(activity, 30.0),
                    AssetUtils.dpToPx(activity, 15.0),
                    AssetUtils.dpToPx(activity, 11.0));
        } else if (i == stories.size() - 1) {
            //最后一个Item
            viewHolder.itemLayout.setPadding(AssetUtils.dpToPx(activity, 15.0),
                    AssetUtils.dpToPx(activity, 11.0),
                    AssetUtils.dpToPx(activity, 15.0),
                    AssetUtils.dpToPx(activity, 30.0));
        } else {
            viewHolder.itemLayout.setPadding(AssetUtils.dpToPx(activity, 15.0),
                    AssetUtils.dpToPx(activity, 11.0),
                    AssetUtils.dpToPx(activity, 15.0),
                    AssetUtils.dpToPx(activity, 11.0));
        }
        //设置单击监听器
        viewHolder.itemLayout.setOnClickListener(new DetailItemClickListener(this, viewHolder));
    }

    /**
     * Looks up the row's views once per inflated layout, so binds can reuse them.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView titleView, contentView;
        public ImageView coverView;

        public DetailViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item);
            titleView = itemView.findViewById(R.id.book_title);
            contentView = itemView.findViewById(R.id.book_content);
            coverView = itemView.findViewById(R.id.iv_cover);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public void setOnClick(DetailClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface DetailClickListener {
    }

}
