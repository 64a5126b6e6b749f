/*
 * Feeds a banner with BannerBean items of two view types. Type 0 is an image row in item_banner;
 * any other type is an ad row in item_banner_ad that hosts a view carried by the bean.
 * getItemViewType maps the banner's position to a data index through getRealPosition, so each
 * position reports the type of its own data item.
 */
package com.seldara.yedw.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldara.yedw.R;
import com.seldara.yedw.bean.BannerBean;
import com.seldara.yedw.weight.holder.AdViewHolder;
import com.seldara.yedw.weight.holder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageAdapter extends BannerAdapter<BannerBean, RecyclerView.ViewHolder> {

    @Override
    public int getItemViewType(int position) {
        return getData(getRealPosition(position)).getItemType();
    }

    public ImageAdapter(List<BannerBean> datas) {
        super(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Any non-zero type is treated as an ad.
        if (viewType == 0) {
            View view = BannerUtils.getView(parent, R.layout.item_banner);
            return new ImageHolder(view);
        } else {
            View view = BannerUtils.getView(parent, R.layout.item_banner_ad);
            return new AdViewHolder(view);
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerBean data, int position, int size) {
        if (holder.getItemViewType() == 0) {
            ImageHolder imageHolder = (ImageHolder) holder;
            // Sources are tried in order: the cover if it is non-null, otherwise the local bitmap
            // if it is non-null, otherwise the local cover.
            if (data.getCover() != null) {
                Glide.with(holder.itemView).load(data.getCover()).into(imageHolder.imageView);
            } else {
                if (data.getLocalBitmap() != null) {
                    Glide.with(holder.itemView)
                            .load(data.getLocalBitmap())
                            .into(imageHolder.imageView);
                } else {
                    Glide.with(holder.itemView).load(data.getLocalCover()).into(imageHolder.imageView);
                }
            }
        } else {
            // The cast matches onCreateHolder, which builds an AdViewHolder for every non-zero
            // type.
            AdViewHolder adHolder = (AdViewHolder) holder;
            // A recycled holder may still hold the ad of its last bind, and a view that already has
            // a parent cannot be added to another one, so both are detached first.
            adHolder.adContainer.removeAllViews();
            if (data.getView().getParent() != null) {
                ((ViewGroup) data.getView().getParent()).removeView(data.getView());
            }
            adHolder.adContainer.addView(data.getView());
        }
    }
}
