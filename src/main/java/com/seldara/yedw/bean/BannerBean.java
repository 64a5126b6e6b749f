package com.seldara.yedw.bean;

import android.graphics.Bitmap;
import android.view.View;

/**
 * One page of the recommendation banner. Type 0 shows an image, taken from the remote cover,
 * else the local bitmap, else the local resource id; any other type hosts an ad view.
 */
public class BannerBean {
    public String title;
    /** Remote cover address; null for the banners built from the assets. */
    public String cover;
    public Bitmap localBitmap;
    /** Drawable resource id of a bundled cover, or null. */
    public Integer localCover;
    /** 0 for an image page, anything else for an ad page. */
    public int itemType;
    /** The ad view shown by an ad page; null for an image page. */
    public View view;

    /**
     * An image page with the given title and a bitmap loaded from the assets, which may be null.
     */
    public BannerBean(String title, Bitmap localBitmap) {
        this.title = title;
        this.localBitmap = localBitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public Bitmap getLocalBitmap() {
        return localBitmap;
    }

    public Integer getLocalCover() {
        return localCover;
    }

    public int getItemType() {
        return itemType;
    }

    public View getView() {
        return view;
    }
}
