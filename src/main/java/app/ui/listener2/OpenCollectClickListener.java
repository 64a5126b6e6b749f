/*
 * Opens CollectActivity from WoDeFragment and puts the int 0 under the extra key data; because the
 * value is an int, any reader must use getIntExtra.
 */
package app.ui.listener2;

import android.content.Intent;
import android.view.View;

import com.seldara.yedw.activity.CollectActivity;
import com.seldara.yedw.fragment.WoDeFragment;

public final class OpenCollectClickListener implements View.OnClickListener {
    public final WoDeFragment fragment;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CollectActivity.class);
        intent.putExtra("data", 0);
        fragment.startActivity(intent);
    }

    public OpenCollectClickListener(WoDeFragment fragment) {
        this.fragment = fragment;
    }
}
