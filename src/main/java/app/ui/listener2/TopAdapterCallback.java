/*
 * Implements TopAdapter.TopClickListener for a FenLeiFragment; the class body only stores the
 * fragment reference.
 */
package app.ui.listener2;

import com.seldara.yedw.adapter.TopAdapter;
import com.seldara.yedw.fragment.FenLeiFragment;

public class TopAdapterCallback implements TopAdapter.TopClickListener {
    public final FenLeiFragment fragment;

    public TopAdapterCallback(FenLeiFragment fragment) {
        this.fragment = fragment;
    }
}
