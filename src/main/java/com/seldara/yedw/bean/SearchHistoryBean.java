package com.seldara.yedw.bean;

/**
 * One searched word, a row of the SEARCH_HISTORY_BEAN table. The title is the primary key, so
 * searching a word again replaces its row and only moves its time forward.
 */
public class SearchHistoryBean {
    public String title;
    /** Time of the latest search for this word, in milliseconds; the history is listed newest first. */
    public long time;

    public SearchHistoryBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
