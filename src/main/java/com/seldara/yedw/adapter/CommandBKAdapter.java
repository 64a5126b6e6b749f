/*
 * Creates item_command_book rows whose holder keeps an item layout plus title, summary and footer
 * text views. onBindViewHolder casts each holder and passes it to bindItem.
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

public class CommandBKAdapter extends RecyclerView.Adapter {
    public CommandBKClickListener onClickListener;

    /**
     * Inflates with attachToRoot false, so RecyclerView adds the row and the parent's layout
     * params apply; viewType is not consulted.
     */
    @NonNull
    public CommandBKViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_command_book, parent, false);
        return new CommandBKViewHolder(root);
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        CommandBKViewHolder viewHolder = (CommandBKViewHolder) holder;
        bindItem(viewHolder);
    }

    public void bindItem(@NonNull CommandBKViewHolder viewHolder) {
        TextView titleView = viewHolder.titleView;
        viewHolder.getAdapterPosition();
        throw null;
    }

    /**
     * Looks up the four views once per inflated row, so binds can reuse them.
     */
    public class CommandBKViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView titleView;
        public TextView summaryView;
        public TextView footerView;

        public CommandBKViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item);
            titleView = itemView.findViewById(R.id.bk_title);
            summaryView = itemView.findViewById(R.id.book_summary);
            footerView = itemView.findViewById(R.id.book_footer);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * Replaces any earlier listener, and null is accepted.
     */
    public void setOnClick(CommandBKClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface CommandBKClickListener {
    }

}
