package com.seldara.yedw.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.seldara.yedw.bean.StoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STORY_BEAN", in greenDAO's generated shape. The key is the title (TEXT PRIMARY
 * KEY), so insertOrReplace of a bean with a known title replaces its row.
 */
public class StoryBeanDao extends AbstractDao<StoryBean, String> {

    public static final String TABLENAME = "STORY_BEAN";

    /**
     * Properties of entity StoryBean. Can be used for QueryBuilder and for referencing column
     * names.
     */
    public static class Properties {
        public final static Property Title = new Property(0, String.class, "title", true, "TITLE");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Storytype = new Property(2, int.class, "storytype", false, "STORYTYPE");
        public final static Property Collect = new Property(3, boolean.class, "collect", false, "COLLECT");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property Show = new Property(5, boolean.class, "show", false, "SHOW");
    }

    public StoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STORY_BEAN\" (" +
                "\"TITLE\" TEXT PRIMARY KEY NOT NULL ," + // 0: title
                "\"CONTENT\" TEXT," + // 1: content
                "\"STORYTYPE\" INTEGER NOT NULL ," + // 2: storytype
                "\"COLLECT\" INTEGER NOT NULL ," + // 3: collect
                "\"TIME\" INTEGER NOT NULL ," + // 4: time
                "\"SHOW\" INTEGER NOT NULL );"); // 5: show
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StoryBean entity) {
        stmt.clearBindings();
        // A null title is left unbound, so the NOT NULL constraint rejects the row.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        stmt.bindLong(3, entity.getStorytype());
        stmt.bindLong(4, entity.getCollect() ? 1L : 0L);
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getShow() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StoryBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public StoryBean readEntity(Cursor cursor, int offset) {
        StoryBean entity = new StoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StoryBean entity, int offset) {
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStorytype(cursor.getInt(offset + 2));
        entity.setCollect(cursor.getShort(offset + 3) != 0);
        entity.setTime(cursor.getLong(offset + 4));
        entity.setShow(cursor.getShort(offset + 5) != 0);
    }

    /**
     * The key is the title, not the row id, so the row id of an insert is ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(StoryBean entity, long rowId) {
        return entity.getTitle();
    }

    @Override
    public String getKey(StoryBean entity) {
        if (entity != null) {
            return entity.getTitle();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StoryBean entity) {
        return entity.getTitle() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
