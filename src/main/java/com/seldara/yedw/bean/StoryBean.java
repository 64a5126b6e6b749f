package com.seldara.yedw.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One story, a row of the STORY_BEAN table. The title identifies the story: it is the table's
 * primary key, so saving a bean with a known title replaces that row. The bean travels between
 * screens as a Parcelable under the "data" extra, and fastjson fills it from baike.json through
 * the no-arg constructor and the setters.
 */
public class StoryBean implements Parcelable {
    public String title;
    public String content;
    /** 1 成语故事, 2 睡前小读, 3 童话世界, 4 精选寓言. */
    public int storytype;
    /** True when the story is in the favourites. */
    public boolean collect;
    /** Time of the last favourite toggle, in milliseconds. */
    public long time;
    /** True when the story is among the ones picked for display today. */
    public boolean show;

    public StoryBean() {
    }

    protected StoryBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        storytype = in.readInt();
        collect = in.readByte() != 0;
        time = in.readLong();
        show = in.readByte() != 0;
    }

    public static final Creator<StoryBean> CREATOR = new Creator<StoryBean>() {
        @Override
        public StoryBean createFromParcel(Parcel in) {
            return new StoryBean(in);
        }

        @Override
        public StoryBean[] newArray(int size) {
            return new StoryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(storytype);
        dest.writeByte((byte) (collect ? 1 : 0));
        dest.writeLong(time);
        dest.writeByte((byte) (show ? 1 : 0));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStorytype() {
        return storytype;
    }

    public void setStorytype(int storytype) {
        this.storytype = storytype;
    }

    public boolean getCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
