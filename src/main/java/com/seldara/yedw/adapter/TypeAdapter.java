/*
 * Shows one card per story type code, with its name, colour and icon plus a count of collected
 * stories of that type. The caller's activity and list of codes are kept by reference;
 * getItemCount reads the list size and onBindViewHolder indexes the list by position. Each bind
 * sets edge-aware margins, picks the look for codes 1 to 4, runs a database query for the count
 * and attaches a TypeItemClickListener built from this adapter and the holder.
 */
package com.seldara.yedw.adapter;

import app.util.android.kit.AssetUtils;
import app.ui.listener.TypeItemClickListener;
import app.misc.DatabaseHolder;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldara.yedw.R;
import com.seldara.yedw.dao.StoryBeanDao;

import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter {

    public OnItemClickListener listener;
    public Activity activity;
    public List<Integer> types;

    /**
     * types must be non-null, since getItemCount and every bind read it; it is stored as given,
     * not copied.
     */
    public TypeAdapter(Activity activity, List<Integer> types) {
        this.activity = activity;
        this.types = types;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TypeViewHolder typeViewHolder = (TypeViewHolder) holder;

        // The cast holds only if view_container is the root of type_item_layout, since only the
        // root gets RecyclerView layout params from the parent.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) typeViewHolder.container.getLayoutParams();
        // Margins are left, top, right, bottom in dp: the first card gets 15/23/0/15, the last
        // 10/23/15/15 and the others 10/23/0/15, so the row has 15dp at both outer edges. With a
        // single card, position 0 is also the last and the first branch wins, leaving no right
        // margin.
        if (position == 0) {
            params.setMargins(AssetUtils.dpToPx(activity, 15.0), AssetUtils.dpToPx(activity, 23.0), AssetUtils.dpToPx(activity, 0.0), AssetUtils.dpToPx(activity, 15.0));
        } else if (position == types.size() - 1) {
            params.setMargins(AssetUtils.dpToPx(activity, 10.0), AssetUtils.dpToPx(activity, 23.0), AssetUtils.dpToPx(activity, 15.0), AssetUtils.dpToPx(activity, 15.0));
        } else {
            params.setMargins(AssetUtils.dpToPx(activity, 10.0), AssetUtils.dpToPx(activity, 23.0), AssetUtils.dpToPx(activity, 0.0), AssetUtils.dpToPx(activity, 15.0));
        }
        typeViewHolder.container.setLayoutParams(params);

        // A code outside 1 to 4 matches no case, so the name, count colour and icon keep whatever
        // the inflated layout or a previous bind on this recycled holder set.
        switch (types.get(position)) {
            case 1:
                typeViewHolder.nameView.setText("成语故事");
                typeViewHolder.countView.setTextColor(Color.parseColor("#89D125"));
                typeViewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_cygs));
                break;
            case 2:
                typeViewHolder.nameView.setText("睡前小读");
                typeViewHolder.countView.setTextColor(Color.parseColor("#A574FF"));
                typeViewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sqxc));
                break;
            case 3:
                typeViewHolder.nameView.setText("童话世界");
                typeViewHolder.countView.setTextColor(Color.parseColor("#FF7A74"));
                typeViewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_thsj));
                break;
            case 4:
                typeViewHolder.nameView.setText("精选寓言");
                typeViewHolder.countView.setTextColor(Color.parseColor("#4DDBE8"));
                typeViewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mygs));
                break;
        }

        //查询不同的类型故事收藏的个数
        List<?> storyBeans = DatabaseHolder.getSession().getStoryBeanDao().queryBuilder()
                .where(StoryBeanDao.Properties.Storytype.eq(types.get(position)), StoryBeanDao.Properties.Collect.eq(true))
                .list();
        // The count is the size of the loaded list of rows whose type equals this code and whose
        // collect flag is true; for example, three such rows show 3.
        if (storyBeans != null) {
            typeViewHolder.countView.setText(storyBeans.size() + "");
        } else {
            typeViewHolder.countView.setText("0");
        }

        typeViewHolder.container.setOnClickListener(new TypeItemClickListener(this,typeViewHolder));
    }

    @Override
    public int getItemCount() {
        return types.size();
    }


    @NonNull
    public TypeViewHolder createViewHolder(@NonNull final ViewGroup parent) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.type_item_layout, parent, false);
        return new TypeViewHolder(view);
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout container;
        public ImageView iconView;
        public TextView nameView;
        public TextView countView;

        public TypeViewHolder(@NonNull View view) {
            super(view);
            container = view.findViewById(R.id.view_container);
            nameView = view.findViewById(R.id.tv_name);
            countView = view.findViewById(R.id.tv_count);
            iconView = view.findViewById(R.id.iv_icon);
        }
    }


    public interface OnItemClickListener {

    }

    public void setOnClick(OnItemClickListener listener) {
        this.listener = listener;
    }

}
