package app.misc;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.seldara.yedw.MApplication;
import com.seldara.yedw.dao.DaoMaster;
import com.seldara.yedw.dao.DaoSession;
import com.seldara.yedw.dao.SearchHistoryBeanDao;
import com.seldara.yedw.dao.StoryBeanDao;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import a.d.a.a.a.a_2;

/**
 * Lazily opens the "qrcode_db" database once and shares a single DaoSession across the process.
 */
public class DatabaseHolder {
    public static volatile DatabaseHolder instance;

    public DaoSession session;
    public SQLiteDatabase database;

    public DatabaseHolder() {
        // The factory argument is not passed on; the super call always gets null.
        DatabaseHolder.UpgradeOpenHelper helper = new DatabaseHolder.UpgradeOpenHelper(MApplication.instance, "qrcode_db", null);
        database = helper.getWritableDatabase();
        database.setLocale(Locale.CHINESE);
        session = new DaoMaster(database).newSession();
    }

    /**
     * Double-checked lazy init on the class lock. The first caller opens the database on its own
     * thread.
     */
    public static DaoSession getSession() {
        if (instance == null) {
            synchronized (DatabaseHolder.class) {
                if (instance == null) {
                    instance = new DatabaseHolder();
                }
            }
        }
        return instance.session;
    }

    /**
     * Keeps data across schema upgrades. Each existing table is copied to T_TEMP, all tables are
     * dropped and recreated, then the matching columns are copied back.
     */
    public static class UpgradeOpenHelper extends DaoMaster.OpenHelper {

        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, null);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            org.greenrobot.greendao.database.Database database =
                    new org.greenrobot.greendao.database.StandardDatabase(db);
            Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>[] da = new Class[]{
                    StoryBeanDao.class, SearchHistoryBeanDao.class
            };
            // Registers create/drop through DaoMaster behind a WeakReference. If the reference is
            // cleared before use, the else branch below runs with the same DAO list.
            a_2.a_5 =
                    new WeakReference<>(new a_2.a_3() {
                        @Override
                        public void a(Database db, boolean ifNotExists) {
                            DaoMaster.createAllTables(db, ifNotExists);
                        }

                        @Override
                        public void b(Database db, boolean ifExists) {
                            DaoMaster.dropAllTables(db, ifExists);
                        }
                    });
            db.getVersion();
            // 把已有表的数据备份到临时表
            for (int i = 0; i < da.length; i++) {
                Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>> daoClass = da[i];
                DaoConfig daoConfig = new org.greenrobot.greendao.internal.DaoConfig(database, daoClass);
                String tn = (String) daoConfig.tablename;
                // Only tables that already exist get a backup; a new table has nothing to carry
                // over.
                boolean exists = a_2.a(database, false, tn);
                if (exists) {
                    try {
                        StringBuilder tempNameBuilder = new StringBuilder();
                        tempNameBuilder.append(daoConfig.tablename);
                        tempNameBuilder.append("_TEMP");
                        String tempTableName = tempNameBuilder.toString();
                        // Drop any leftover T_TEMP first, because CREATE TABLE ... AS fails when
                        // the name is already taken.
                        database.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                        // 创建临时表并复制原表数据
                        database.execSQL("CREATE TEMPORARY TABLE "
                                + tempTableName + " AS SELECT * FROM `" + tn + "`;");

                        StringBuilder cols = new StringBuilder();
                        for (int r = 0;
                             r < daoConfig.allColumns.length; r++) {
                            cols.append((String) daoConfig.allColumns[r]);
                            cols.append(",");
                        }
                        if (cols.length() > 0) {
                            cols.deleteCharAt(cols.length() - 1);
                        }
                        cols.toString();
                    } catch (SQLException sQLException) {
                    }
                }
            }
            // 重建所有表
            a_2.a_3 listener = a_2.a_5 != null ? a_2.a_5.get() : null;
            // Drop with IF EXISTS, then create without IF NOT EXISTS, since every table is gone
            // after the drop.
            if (listener != null) {
                listener.b(database, true);
                listener.a(database, false);
            } else {
                a_2.b(database, "dropTable", true, da);
                a_2.b(database, "createTable", false, da);
            }
            // 从临时表恢复数据
            for (int j = 0; j < da.length; j++) {
                Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>> daoClass = da[j];
                DaoConfig config = new org.greenrobot.greendao.internal.DaoConfig(database, daoClass);
                String tnn = (String) config.tablename;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(tnn);
                stringBuilder2.append("_TEMP");
                String tempTableName = stringBuilder2.toString();
                // A table without a backup, whether new or failed above, stays empty after being
                // recreated.
                boolean exists = a_2.a(database, true, tempTableName);
                if (exists) {
                    // On a SQLException this table is skipped and the remaining tables are still
                    // restored.
                    try {
                        List<a_2.b_2> existingTableColumns = a_2.b_2.a(database, tnn);
                        List<a_2.b_2> currentTableColumns = a_2.b_2.a(database, tempTableName);
                        List<String> selectColumns = new ArrayList<>(existingTableColumns.size());
                        List<String> destinationTableColumns = new ArrayList<>(existingTableColumns.size());
                        // Backup columns that also exist in the rebuilt table are copied by name.
                        for (a_2.b_2 currentTableColumn : currentTableColumns) {
                            if (existingTableColumns.contains(currentTableColumn)) {
                                String name = "`" + currentTableColumn.b + "`";
                                destinationTableColumns.add(name);
                                selectColumns.add(name);
                            }
                        }

                        for (a_2.b_2 existingTableColumn : existingTableColumns) {
                            // Columns missing from the backup are added only when d is set, with e
                            // as a quoted constant or '' when e is null. For example, e = 0 gives
                            // '0' AS `C`.
                            if (existingTableColumn.d && !currentTableColumns.contains(existingTableColumn)) {
                                String name = "`" + existingTableColumn.b + "`";
                                destinationTableColumns.add(name);
                                String value = existingTableColumn.e;
                                selectColumns.add(
                                        value != null
                                                ? "'" + value + "' AS " + name
                                                : "'' AS " + name
                                );
                            }
                        }

                        // With no shared columns nothing is copied, but the backup is still
                        // dropped.
                        if (destinationTableColumns.size() != 0) {
                            // REPLACE lets a restored row overwrite one with the same key instead
                            // of failing. Example: REPLACE INTO `T` (`A`,`C`) SELECT `A`,'0' AS
                            // `C` FROM T_TEMP;
                            String REPLACE_TABLE_SQL = "REPLACE INTO `" + tnn + "` " + "(" + TextUtils.join(",", destinationTableColumns) + ") " + "SELECT " + TextUtils.join(",", selectColumns) + " FROM " + tempTableName + ";";
                            database.execSQL(REPLACE_TABLE_SQL);
                        }

                        StringBuilder dropTempTableStringBuilder = new StringBuilder();
                        String dropTempTableSql = "DROP TABLE ";

                        dropTempTableStringBuilder.append(dropTempTableSql);
                        dropTempTableStringBuilder.append(tempTableName);
                        database.execSQL(dropTempTableStringBuilder.toString());
                    } catch (SQLException sQLException) {
                    }
                }
            }
        }
    }
}
