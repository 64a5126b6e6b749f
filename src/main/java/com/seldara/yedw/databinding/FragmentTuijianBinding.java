/*
 * Binds a layout whose LinearLayout root holds a Banner from the com.youth.banner library, a
 * contentLayout LinearLayout and a title TextView. getRoot returns rootLayout, the first
 * constructor argument.
 */
package com.seldara.yedw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

public final class FragmentTuijianBinding implements ViewBinding {
    @NonNull
    @Override
    public  View getRoot() {
        return rootLayout;
    }

    /**
     * Only this LinearLayout is returned by getRoot, though contentLayout shares its type.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView title;


    /**
     * The three LinearLayouts and two TextViews are positional. contentLayout is the fifth
     * argument and title the last, and a swap still compiles.
     */
    public FragmentTuijianBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull Banner banner,
            @NonNull ImageView searchIcon,
            @NonNull LinearLayout topLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView searchHint,
            @NonNull TextView title
    ) {
          // Four of the seven arguments are stored, each under a field of its own name.
          this.rootLayout = rootLayout;
          this.banner = banner;
          this.contentLayout = contentLayout;
          this.title = title;
    }


}
