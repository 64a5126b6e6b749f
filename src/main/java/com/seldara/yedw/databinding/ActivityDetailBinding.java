/*
 * Holds the views of the story detail layout, each looked up by id once when the binding is built,
 * so callers reach them through final fields instead of repeated findViewById calls. inflate
 * creates the layout tree and hands its root to the constructor, which casts the root and finds
 * every child view.
 */
package com.seldara.yedw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seldara.yedw.R;

/**
 * Views of the story detail screen. shareScrollView holds the title and text that sharing draws
 * to an image; contentLayout is the screen shown over it.
 */
public final class ActivityDetailBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ScrollView shareScrollView;
    @NonNull
    public final TextView shareTitle;
    @NonNull
    public final TextView shareContent;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvRelated;
    @NonNull
    public final TextView tvListen;
    @NonNull
    public final TextView tvShare;

    public ActivityDetailBinding(@NonNull View root) {
        // The layout's root must be a FrameLayout; any other root type throws ClassCastException
        // here.
        this.rootLayout = (FrameLayout) root;
        // findViewById returns null for an id that is not in the tree, so these @NonNull fields
        // hold only if the layout contains every id below.
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.shareScrollView = root.findViewById(R.id.share_scroll_view);
        this.shareTitle = root.findViewById(R.id.share_title);
        this.shareContent = root.findViewById(R.id.share_content);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.ivCollect = root.findViewById(R.id.iv_collect);
        this.ivCover = root.findViewById(R.id.iv_cover);
        // The id here is book_content, which does not match the field name.
        this.tvContent = root.findViewById(R.id.book_content);
        this.tvRelated = root.findViewById(R.id.tv_related);
        this.tvListen = root.findViewById(R.id.tv_listen);
        this.tvShare = root.findViewById(R.id.tv_share);
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the new tree is left detached and the caller
        // must attach it, for example with setContentView(getRoot()). The root's layout_
        // attributes from the XML are not applied, because there is no parent to build its layout
        // params.
        return new ActivityDetailBinding(inflater.inflate(R.layout.activity_detail, null, false));
    }
}
