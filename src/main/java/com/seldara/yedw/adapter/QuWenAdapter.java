package com.seldara.yedw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldara.yedw.R;

/**
 * Adapter for item_quwen rows, each showing a single title view.
 */
public class QuWenAdapter extends RecyclerView.Adapter {
    public QuWenClickListener onClickListener;

    /**
     * Overload used by onCreateViewHolder. The viewType is ignored.
     */
    @NonNull
    public QuWenViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quwen, parent, false);
        return new QuWenViewHolder(root);
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        QuWenViewHolder viewHolder = (QuWenViewHolder) holder;
        TextView titleView = viewHolder.titleView;
        throw null;
    }

    /**
     * Holds the title view, found once when the holder is created.
     */
    public class QuWenViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public QuWenViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.topic_title);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public void setOnClick(QuWenClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface QuWenClickListener {
    }

}
