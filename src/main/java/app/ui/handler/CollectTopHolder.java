/*
 * Carries the collection activity so it can serve as the top adapter's click listener; it declares
 * no handling of its own.
 */
package app.ui.handler;

import com.seldara.yedw.activity.CollectActivity;
import com.seldara.yedw.adapter.CollectTopAdapter;

public class CollectTopHolder implements CollectTopAdapter.CollectTopClickListener {
    public final CollectActivity activity;

    public CollectTopHolder(CollectActivity activity) {
        this.activity = activity;
    }
}
