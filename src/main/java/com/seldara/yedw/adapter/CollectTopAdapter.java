/*
 * Shows a list of strings as selectable items in item_collect_top rows. selectedPosition is a
 * public field that starts at 0. It marks one row bold in the itemText color with its indicator
 * visible. Every other row is plain, in the title color, with the indicator hidden. Clicks go to
 * app.ui.listener.CollectTopClickListener, which receives the adapter and the holder.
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

import app.ui.listener.CollectTopClickListener;

import com.seldara.yedw.R;

import java.util.List;

public class CollectTopAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<String> items;
    public CollectTopClickListener onClickListener;
    /**
     * Defaults to 0, so the first row starts selected. A change shows only on rows that are
     * rebound afterwards.
     */
    public int selectedPosition;

    public CollectTopAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    public CollectTopViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collect_top, parent, false);
        return new CollectTopViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        CollectTopViewHolder viewHolder = (CollectTopViewHolder) holder;
        // Compared with the holder's adapter position rather than i. Both branches reset the
        // paint, color and indicator because holders are reused. INVISIBLE keeps the indicator's
        // space, so the row's layout does not change when the selection moves.
        if (selectedPosition == viewHolder.getAdapterPosition()) {
            viewHolder.titleView.getPaint().setFakeBoldText(true);
            viewHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.itemText));
            viewHolder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleView.getPaint().setFakeBoldText(false);
            viewHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.title));
            viewHolder.indicatorView.setVisibility(View.INVISIBLE);
        }
        viewHolder.titleView.setText(items.get(i));
        // Fully qualified because the nested CollectTopClickListener interface below shadows the
        // imported listener inside this class; the field and setOnClick use the nested type.
        viewHolder.itemLayout.setOnClickListener(new app.ui.listener.CollectTopClickListener(this, viewHolder));
    }

    /**
     * Looks up the row's views once per inflated layout, so binds can reuse them.
     */
    public class CollectTopViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView titleView;
        public View indicatorView;

        public CollectTopViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item);
            titleView = itemView.findViewById(R.id.topic_title);
            indicatorView = itemView.findViewById(R.id.indicator_view);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
    public void setOnClick(CollectTopClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface CollectTopClickListener {
    }

}
