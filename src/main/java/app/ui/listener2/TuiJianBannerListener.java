/*
 * Opens DetailActivity for a clicked banner. The banner's title is used to look up the StoryBean
 * with the same Title through the shared DaoSession, and that story is passed as the data extra.
 * The greenDAO unique() call returns null when no story matches and throws when more than one
 * does.
 */
package app.ui.listener2;

import android.content.Intent;

import com.seldara.yedw.activity.DetailActivity;
import com.seldara.yedw.bean.BannerBean;
import com.seldara.yedw.bean.StoryBean;
import com.seldara.yedw.dao.StoryBeanDao;
import com.seldara.yedw.fragment.TuiJianFragment;
import com.youth.banner.listener.OnBannerListener;

import app.misc.DatabaseHolder;

public class TuiJianBannerListener implements OnBannerListener {

    public final TuiJianFragment fragment;

    public TuiJianBannerListener(TuiJianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        BannerBean bannerBean = (BannerBean) data;
        StoryBean story = DatabaseHolder.getSession().getStoryBeanDao().queryBuilder().where(StoryBeanDao.Properties.Title.eq(bannerBean.getTitle())).unique();
        Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
        intent.putExtra("data", story);
        fragment.startActivity(intent);
    }
}
