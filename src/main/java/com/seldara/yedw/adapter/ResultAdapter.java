/*
 * Lists search results from StoryBean items in item_book_result rows. With an empty or null
 * keyword, title and content are shown as stored, with pairs of full-width spaces removed from the
 * content. Otherwise each literal occurrence of the keyword in the title and content is wrapped in
 * a colored font tag and rendered through Html.fromHtml. Row clicks go to ResultItemClickListener
 * with the adapter and the holder.
 */
package com.seldara.yedw.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ResultItemClickListener;

import com.seldara.yedw.R;
import com.seldara.yedw.bean.StoryBean;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter {
    /**
     * The reference is kept, not copied, so changes made elsewhere appear once the rows are
     * rebound.
     */
    public List<StoryBean> stories;
    public ResultClickListener onClickListener;
    /**
     * Public and read at bind time, so rows already on screen keep their old highlighting until
     * they are rebound.
     */
    public String keyword;

    public ResultAdapter(Activity activity, List<StoryBean> stories) {
        this.stories = stories;
    }

    @NonNull
    public ResultViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_result, parent, false);
        return new ResultViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder viewHolder = (ResultViewHolder) holder;
        // TextUtils.isEmpty is true for both null and an empty string, so either one turns
        // highlighting off.
        if (TextUtils.isEmpty(keyword)) {
            //设置标题
            viewHolder.titleView.setText(stories.get(position).getTitle());
            //设置内容
            if (!TextUtils.isEmpty(stories.get(position).getContent())) {
                viewHolder.contentView.setText(stories.get(position).getContent().replaceAll("　　", ""));
            } else {
                // The content is cleared rather than left alone, so a recycled holder does not
                // show an earlier row's text.
                viewHolder.contentView.setText("");
            }
        } else {
            //设置标题
            if (stories.get(viewHolder.getAdapterPosition()).getTitle().contains(keyword)) {
                //包含“关键字”，高亮显示
                String titleText = stories.get(viewHolder.getAdapterPosition()).getTitle()
                        .replace(keyword, "<font color='#1DD787'>" + keyword + "</font>");
                // String.replace matches literally and wraps every occurrence, so a title ABA with
                // keyword A gets each A in its own font tag on either side of B.
                viewHolder.titleView.setText(Html.fromHtml(titleText));
            } else {
                //不包含“关键字”，采用默认样式
                viewHolder.titleView.setText(stories.get(viewHolder.getAdapterPosition()).getTitle());
            }
            //设置内容
            if (TextUtils.isEmpty(stories.get(viewHolder.getAdapterPosition()).getContent())) {
                // Null or empty content clears the view before any contains check is made on it.
                viewHolder.contentView.setText("");
            } else if (stories.get(viewHolder.getAdapterPosition()).getContent().contains(keyword)) {
                //包含“关键字”，高亮显示
                String contentText = stories.get(viewHolder.getAdapterPosition()).getContent().replaceAll("　　", "")
                        .replace(keyword, "<font color='#1DD787'>" + keyword + "</font>");
                // The full-width pairs are removed before the keyword is wrapped, so a keyword
                // that contains such a pair finds no match here even though the contains check
                // passed.
                viewHolder.contentView.setText(Html.fromHtml(contentText));
            } else {
                //不包含“关键字”，采用默认样式
                viewHolder.contentView.setText(stories.get(viewHolder.getAdapterPosition()).getContent().replaceAll("　　", ""));
            }
        }
        //设置单击监听器
        viewHolder.itemLayout.setOnClickListener(new ResultItemClickListener(this, viewHolder));
    }

    /**
     * Looks up the row's views once per inflated layout, so binds can reuse them.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView titleView, contentView;

        public ResultViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item);
            titleView = itemView.findViewById(R.id.book_title);
            contentView = itemView.findViewById(R.id.book_content);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
    public void setOnClick(ResultClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface ResultClickListener {
    }

}
