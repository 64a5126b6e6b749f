/*
 * initVariables resolves the story from the intent against the database and finishes the screen
 * when there is none, so the later hooks never meet a null story. initView puts the same title and
 * text into the reading views and the share views. It loads the cover from the assets, then
 * queries one random other story of the same type to show as a link. updateCollectIcon redraws the
 * favourite icon from the current story field.
 */
package com.seldara.yedw.activity;

import app.core.registry.StateCallback;
import app.misc.DatabaseHolder;
import app.ui.handler.DetailCloseClickListener;
import app.ui.handler.DetailFavoriteClickListener;
import app.ui.handler.DetailListenClickListener;
import app.ui.handler.DetailRestartClickListener;
import app.ui.handler.DetailShareClickListener;
import app.util.android.kit.AssetUtils;

import android.view.View;

import com.bumptech.glide.Glide;
import com.seldara.yedw.R;
import com.seldara.yedw.base.BaseActivity;
import com.seldara.yedw.bean.StoryBean;
import com.seldara.yedw.dao.StoryBeanDao;
import com.seldara.yedw.databinding.ActivityDetailBinding;

/**
 * Shows one story, given under "data": title, cover, full text and one related story of the same
 * type, with favourite, listen and share actions.
 */
public class DetailActivity extends BaseActivity<StateCallback> {
    public ActivityDetailBinding binding;
    public StoryBean story;

    @Override
    public StateCallback createStateCallback() {
        return null;
    }

    @Override
    public void initVariables() {
        story = getIntent().getParcelableExtra("data");
        // A banner title missing from the database arrives as no story at all.
        if (story == null) {
            finish();
            return;
        }
        // The stored row has the current favourite flag, which a list's copy may lack.
        StoryBean stored = DatabaseHolder.getSession().getStoryBeanDao().load(story.getTitle());
        if (stored != null) {
            story = stored;
        }
    }

    @Override
    public void bindView() {
        binding = ActivityDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
    }

    @Override
    public void initStatusBar() {
        AssetUtils.applyStatusBarStyle(this);
    }

    @Override
    public void initView() {
        binding.tvTitle.setText("《" + story.getTitle() + "》");
        binding.shareTitle.setText("《" + story.getTitle() + "》");
        binding.tvContent.setText(story.getContent());
        binding.shareContent.setText(story.getContent());
        // The bitmap is decoded right here, before Glide gets it. The file name is the title, so
        // the story 小马过河 uses img/小马过河.webp.
        Glide.with(this)
                .load(AssetUtils.loadAssetImage("img/" + story.getTitle() + ".webp", this))
                .placeholder(R.drawable.image_loading)
                .into(binding.ivCover);
        updateCollectIcon();

        // Filters on the same storytype and a different title, shuffles with SQLite's RANDOM() and
        // keeps one row, so each opening may suggest a different story. unique() gives null when
        // the type has no other story.
        StoryBean related = DatabaseHolder.getSession().getStoryBeanDao().queryBuilder()
                .where(StoryBeanDao.Properties.Storytype.eq(story.getStorytype()),
                        StoryBeanDao.Properties.Title.notEq(story.getTitle()))
                .orderRaw("RANDOM()").limit(1).unique();
        if (related != null) {
            binding.tvRelated.setText("相关故事：《" + related.getTitle() + "》");
            // The listener gets the related bean itself, not just its title.
            binding.tvRelated.setOnClickListener(new DetailRestartClickListener(this, related));
        } else {
            // GONE rather than INVISIBLE, so the empty line takes no space.
            binding.tvRelated.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        binding.ivBack.setOnClickListener(new DetailCloseClickListener(this));
        binding.ivCollect.setOnClickListener(new DetailFavoriteClickListener(this));
        binding.tvListen.setOnClickListener(new DetailListenClickListener(this));
        binding.tvShare.setOnClickListener(new DetailShareClickListener(this));
    }

    public void updateCollectIcon() {
        // Reads story.getCollect(), so the flag on story must change before this is called.
        binding.ivCollect.setImageResource(story.getCollect() ? R.drawable.ic_collect_on : R.drawable.ic_collect_off);
    }
}
