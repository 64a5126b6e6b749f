/*
 * Keeps the FenLeiFragment's top list in step with its ViewPager. When a page is selected, the
 * TopAdapter marks that position as selected and redraws, and the fragment's layoutManager scrolls
 * to it. Page index and adapter position must therefore match.
 */
package app.ui.listener2;

import androidx.viewpager.widget.ViewPager;

import com.seldara.yedw.adapter.TopAdapter;
import com.seldara.yedw.fragment.FenLeiFragment;

public class FenLeiPageListener implements ViewPager.OnPageChangeListener {
    public final FenLeiFragment fragment;

    public FenLeiPageListener(FenLeiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        TopAdapter topAdapter = fragment.topAdapter;
        topAdapter.selectedPosition = position;
        topAdapter.notifyDataSetChanged();
        fragment.layoutManager.scrollToPosition(position);
    }
}
