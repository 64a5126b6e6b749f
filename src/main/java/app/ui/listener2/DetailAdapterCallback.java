/*
 * Implements DetailAdapter.DetailClickListener for a DetailFragment; the class body only stores
 * the fragment reference.
 */
package app.ui.listener2;

import com.seldara.yedw.adapter.DetailAdapter;
import com.seldara.yedw.fragment.DetailFragment;

public class DetailAdapterCallback implements DetailAdapter.DetailClickListener {
    public final DetailFragment fragment;

    public DetailAdapterCallback(DetailFragment fragment) {
        this.fragment = fragment;
    }
}
