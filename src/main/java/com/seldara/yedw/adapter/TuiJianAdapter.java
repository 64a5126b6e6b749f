/*
 * Adapter for a RecyclerView whose rows are inflated from categroy_item_layout, each wrapped in a
 * holder that exposes the row's tv_types text view as title. onCreateViewHolder only delegates to
 * the one-argument createViewHolder, and setOnClick stores a listener of the empty
 * OnItemClickListener type in a public field.
 */
package com.seldara.yedw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldara.yedw.R;

public class TuiJianAdapter extends RecyclerView.Adapter {

    public OnItemClickListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TuiJianViewHolder tuiJianViewHolder = (TuiJianViewHolder) holder;
        TextView tv = tuiJianViewHolder.title;
        // this adapter holds no item data
        throw null;
    }

    @Override
    public int getItemCount() {
        // this adapter holds no item data
        throw null;
    }


    /**
     * One-argument overload, separate from the framework's two-argument createViewHolder;
     * inflating with attachToRoot false lets the parent supply layout params while RecyclerView
     * attaches the row itself.
     */
    @NonNull
    public TuiJianViewHolder createViewHolder(@NonNull final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categroy_item_layout, parent, false);
        return new TuiJianViewHolder(view);
    }

    public class TuiJianViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TuiJianViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_types);
        }
    }


    public interface OnItemClickListener {

    }

    public void setOnClick(OnItemClickListener listener) {
        this.listener = listener;
    }

}
