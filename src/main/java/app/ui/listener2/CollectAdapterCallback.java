/*
 * Implements CollectAdapter.CollectClickListener for a CollectFragment; the class body only stores
 * the fragment reference.
 */
package app.ui.listener2;

import com.seldara.yedw.adapter.CollectAdapter;
import com.seldara.yedw.fragment.CollectFragment;

public class CollectAdapterCallback implements CollectAdapter.CollectClickListener {
    public final CollectFragment fragment;

    public CollectAdapterCallback(CollectFragment fragment) {
        this.fragment = fragment;
    }
}
