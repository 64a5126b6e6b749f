/*
 * Shows a list of strings as selectable items in item_topic rows. selectedPosition is public and 0
 * by default. It marks one row bold in white0 with its indicator visible, while the other rows are
 * plain in main1 with the indicator hidden. Clicks go to TopItemClickListener with the adapter and
 * the holder.
 */
package com.seldara.yedw.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.TopItemClickListener;

import com.seldara.yedw.R;

import java.util.List;

public class TopAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<String> items;
    public TopClickListener onClickListener;
    /**
     * Starts at 0, so the first row is selected. After a change, the old and new rows redraw only
     * once they are rebound.
     */
    public int selectedPosition;

    public TopAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    public TopViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic, parent, false);
        return new TopViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopViewHolder viewHolder = (TopViewHolder) holder;
        // Both branches set the bold flag, the color and the indicator, since a recycled holder
        // keeps the last style it was given. INVISIBLE keeps the indicator's space in the layout.
        if (selectedPosition == viewHolder.getAdapterPosition()) {
            viewHolder.titleView.getPaint().setFakeBoldText(true);
            viewHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.white0));
            viewHolder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleView.getPaint().setFakeBoldText(false);
            viewHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.main1));
            viewHolder.indicatorView.setVisibility(View.INVISIBLE);
        }
        viewHolder.titleView.setText(items.get(position));
        viewHolder.itemLayout.setOnClickListener(new TopItemClickListener(this, viewHolder));
    }

    /**
     * Looks up the row's views once per inflated layout, so binds can reuse them.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView titleView;
        public View indicatorView;

        public TopViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item);
            titleView = itemView.findViewById(R.id.topic_title);
            indicatorView = itemView.findViewById(R.id.indicator_view);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * Takes the nested TopClickListener type, not TopItemClickListener.
     */
    public void setOnClick(TopClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface TopClickListener {
    }
}
