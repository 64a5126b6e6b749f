package app.ui.listener2;

import com.seldara.yedw.fragment.TuiJianFragment;
import com.youth.banner.listener.OnPageChangeListener;

import app.base.common.text.StringBuilderUtils;

public class TuiJianPageListener implements OnPageChangeListener {

    public final TuiJianFragment fragment;

    public TuiJianPageListener(TuiJianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Shows the banner title wrapped in 《》. The position must be valid in fragment.banners, so the
        // list must match the banner pages.
        fragment.binding.title.setText(StringBuilderUtils.newBuilder("《").append(fragment.banners.get(position).getTitle()).append("》").toString());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int p1, float p2, int p3) {

    }

}
