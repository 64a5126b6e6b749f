/*
 * Applies SlideRecyclerView edit-mode changes to the CollectFragment's list by copying the flag
 * into the adapter's isDragging and redrawing every item. It does nothing while the adapter is
 * null.
 */
package app.ui.listener2;

import com.seldara.yedw.adapter.CollectAdapter;
import com.seldara.yedw.fragment.CollectFragment;
import com.seldara.yedw.weight.SlideRecyclerView;

public class SlideRecyclerCallback implements SlideRecyclerView.EditModeListener {
    public final CollectFragment fragment;
    public SlideRecyclerCallback(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setEditMode(boolean editMode) {
        CollectAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.isDragging = editMode;
            adapter.notifyDataSetChanged();
        }
    }
}
