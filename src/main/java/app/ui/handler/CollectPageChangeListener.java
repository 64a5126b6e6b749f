/*
 * Keeps the collection screen's top adapter in step with its pager. When a page is selected, the
 * adapter stores that index as selected and redraws all items, and the activity's layout manager
 * scrolls to the same index. Scroll events are ignored.
 */
package app.ui.handler;

import androidx.viewpager.widget.ViewPager;

import com.seldara.yedw.activity.CollectActivity;
import com.seldara.yedw.adapter.CollectTopAdapter;

public class CollectPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CollectActivity activity;

    public CollectPageChangeListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int pos) {
        CollectTopAdapter adapter = activity.topAdapter;
        adapter.selectedPosition = pos;
        adapter.notifyDataSetChanged();
        activity.layoutManager.scrollToPosition(pos);
    }
}
