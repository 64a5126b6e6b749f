/*
 * Click listener that opens AboutActivity from the given WoDeFragment, using the fragment's
 * activity as the Intent context.
 */
package app.ui.listener2;

import android.content.Intent;
import android.view.View;

import com.seldara.yedw.activity.AboutActivity;
import com.seldara.yedw.fragment.WoDeFragment;

public final class AboutClickListener implements View.OnClickListener {
    public final WoDeFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), AboutActivity.class));
    }

    public AboutClickListener(WoDeFragment fragment) {
        this.fragment = fragment;
    }
}
