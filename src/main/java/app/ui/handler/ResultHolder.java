/*
 * Carries the search activity so it can serve as a result-click listener; it declares no handling
 * of its own.
 */
package app.ui.handler;

import com.seldara.yedw.activity.SearchActivity;
import com.seldara.yedw.adapter.ResultAdapter;

public class ResultHolder implements ResultAdapter.ResultClickListener {
    public final SearchActivity activity;

    public ResultHolder(SearchActivity activity) {
        this.activity = activity;
    }
}
