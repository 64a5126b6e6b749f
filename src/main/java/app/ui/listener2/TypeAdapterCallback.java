/*
 * Implements TypeAdapter.OnItemClickListener for a WoDeFragment; the class body only stores the
 * fragment reference.
 */
package app.ui.listener2;

import com.seldara.yedw.adapter.TypeAdapter;
import com.seldara.yedw.fragment.WoDeFragment;

public class TypeAdapterCallback implements TypeAdapter.OnItemClickListener {
    public final WoDeFragment fragment;

    public TypeAdapterCallback(WoDeFragment woDeFragment) {
        this.fragment = woDeFragment;
    }
}
