/*
 * Implements the ViewBinding interface for one layout, with getRoot its only member.
 */
package com.seldara.yedw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemJijiuBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
