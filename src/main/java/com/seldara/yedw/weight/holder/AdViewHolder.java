package com.seldara.yedw.weight.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one ad page of the banner. The item_banner_ad layout has a FrameLayout as its root, and
 * the ad view is added into it.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout adContainer;

    public AdViewHolder(@NonNull View view) {
        super(view);
        this.adContainer = (FrameLayout) view;
    }
}
