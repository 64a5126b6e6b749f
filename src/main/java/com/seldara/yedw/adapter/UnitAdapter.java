/*
 * Adapter for a RecyclerView whose rows are inflated from unit_item_layout; each holder looks up
 * the row's container, title and count views. onCreateViewHolder delegates to the one-argument
 * createViewHolder, and setOnClick keeps a listener of the empty OnItemClickListener type in a
 * public field.
 */
package com.seldara.yedw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldara.yedw.R;

public class UnitAdapter extends RecyclerView.Adapter {

    public OnItemClickListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UnitViewHolder unitViewHolder = (UnitViewHolder) holder;
        TextView tv = unitViewHolder.countView;
        // this adapter holds no item data
        throw null;
    }

    @Override
    public int getItemCount() {
        // this adapter holds no item data
        throw null;
    }


    /**
     * Inflates against the parent's context with attachToRoot false, so the row receives the
     * parent's layout params but RecyclerView adds it to the hierarchy itself.
     */
    @NonNull
    public UnitViewHolder createViewHolder(@NonNull final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unit_item_layout, parent, false);
        return new UnitViewHolder(view);
    }

    public class UnitViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView titleView;
        public TextView countView;

        /**
         * All three lookups happen once per holder at creation; RecyclerView then reuses the
         * holder for other positions.
         */
        public UnitViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.view_container);
            titleView = itemView.findViewById(R.id.tv_title);
            // If unit_item_layout has no tv_banner_title view, countView is null.
            countView = itemView.findViewById(R.id.tv_banner_title);
        }
    }


    public interface OnItemClickListener {

    }

    public void setOnClick(OnItemClickListener listener) {
        this.listener = listener;
    }

}
