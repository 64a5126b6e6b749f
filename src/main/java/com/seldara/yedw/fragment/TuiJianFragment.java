/*
 * Builds a recommendation banner from six distinct titles picked at random from the hot_baike.json
 * asset, each paired with an image asset of the same name. initView reads the titles, draws the
 * indices, builds the BannerBean list for ImageAdapter and shows the first title above the banner.
 * TuiJianPageListener and TuiJianBannerListener each receive this fragment. createView must set
 * the binding first, and initEvents makes the search row open SearchActivity. The fragment
 * registers with the default EventBus in onCreate and unregisters in onDestroyView.
 */
package com.seldara.yedw.fragment;

import app.util.android.kit.AssetUtils;
import app.core.registry.StateCallback;
import app.ui.listener2.TuiJianBannerListener;
import app.ui.listener2.TuiJianPageListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.seldara.yedw.R;
import com.seldara.yedw.activity.SearchActivity;
import com.seldara.yedw.adapter.ImageAdapter;
import com.seldara.yedw.base.BaseFragment;
import com.seldara.yedw.bean.BannerBean;
import com.seldara.yedw.bean.VolumeEvent;
import com.seldara.yedw.databinding.FragmentTuijianBinding;
import com.youth.banner.Banner;


import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuiJianFragment extends BaseFragment<StateCallback> implements View.OnClickListener {

    public ImageAdapter adapter;

    public FragmentTuijianBinding binding;

    /**
     * Cleared at the start of initView, so a rebuilt view does not append a second set of six.
     */
    public List<BannerBean> banners = new ArrayList<>();

    public List<String> titles = new ArrayList<>();


    @Override
    public void initEvents() {
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
    }

    @Override
    public void initView() {
        // The asset must be a JSON array of strings; each entry serves both as a display title and
        // as part of an image path.
        titles = JSON.parseArray(AssetUtils.readAsset(getContext(), "hot_baike.json"), String.class);
        banners.clear();
        // The titles list must hold at least six entries for six distinct indices to exist. An
        // empty list makes nextInt throw IllegalArgumentException.
        int count = 6;
        int maxCount = titles.size();
        Random random = new Random();
        int[] indices = new int[count];

        // draw distinct random indices, retrying a slot whenever it repeats an earlier one
        for (int i = 0; i < count; i++) {
            indices[i] = random.nextInt(maxCount);

            for (int j = 0; j < i; j++) {
                if (indices[i] == indices[j]) {
                    // Decrementing i cancels the loop's increment, so the same slot is drawn
                    // again. For example, if slot 2 draws 5 while slot 0 already holds 5, i drops
                    // to 1, the loop raises it back to 2, and slot 2 is redrawn.
                    i--;
                    break;
                }
            }
        }
        for (int i = 0; i < count; i++) {
            int index = indices[i];
            // The image path is built from the title, so a title T loads img/T.webp, and every
            // title in the JSON needs a matching webp asset.
            banners.add(new BannerBean(titles.get(index), AssetUtils.loadAssetImage("img/" + titles.get(index) + ".webp", requireContext())));
        }
        adapter = new ImageAdapter(banners);
        binding.banner.setAdapter(adapter);
        // The heading starts out as the first banner's title, wrapped in 《 and 》.
        binding.title.setText("《" + banners.get(0).getTitle() + "》");
        int height = 42;
        int padding = 40;
        float fraction = 0.69f;
        binding.banner.setBannerGalleryEffect(height, padding, fraction);
        binding.banner.addOnPageChangeListener(new TuiJianPageListener(this));
        binding.banner.setOnBannerListener(new TuiJianBannerListener(this));
        // start is called last, after the adapter and both listeners are in place.
        binding.banner.start();
    }

    @Override
    public StateCallback createPresenter() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_tuijian, container, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.banner;
        Banner banner = view.findViewById(R.id.banner);
        if (banner != null) {
            id = R.id.iv_search_icon;
            ImageView searchIcon = view.findViewById(R.id.iv_search_icon);
            if (searchIcon != null) {
                id = R.id.layout_top;
                LinearLayout topLayout = view.findViewById(R.id.layout_top);
                if (topLayout != null) {
                    id = R.id.layout_search;
                    LinearLayout contentLayout = view.findViewById(R.id.layout_search);
                    if (contentLayout != null) {
                        id = R.id.tv_search_hint;
                        TextView searchHint = view.findViewById(R.id.tv_search_hint);
                        if (searchHint != null) {
                            id = R.id.tv_banner_title;
                            TextView title = view.findViewById(R.id.tv_banner_title);
                            if (title != null) {
                                // The root must be a LinearLayout, or this cast throws
                                // ClassCastException. The six views found above fill the binding's
                                // remaining slots in that order.
                                LinearLayout root = (LinearLayout) view;
                                binding = new FragmentTuijianBinding(root, banner, searchIcon, topLayout, contentLayout, searchHint, title);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // id holds the first lookup that returned null. For example, it names tv_search_hint if
        // every view before it was found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clearing the binding releases the destroyed views until createView runs again.
        binding = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void volumeEvent(VolumeEvent event) {
    }


}
