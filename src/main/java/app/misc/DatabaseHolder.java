/*
 * Opens the app's greenDAO database once and shares one DaoSession. getSession lazily builds the
 * singleton, whose constructor opens qrcode_db through UpgradeOpenHelper and wraps the writable
 * database in a new session. On a schema upgrade, UpgradeOpenHelper copies each existing
 * StoryBeanDao and SearchHistoryBeanDao table into a temporary table, drops and recreates the
 * tables, copies the columns shared by the old and new schemas back, and then drops the temporary
 * tables, so stored rows survive schema changes.
 */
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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import app.lib.db.MigrationHelper;

public class DatabaseHolder {
    /**
     * The field is volatile so that a thread reading it outside the lock in getSession sees a
     * fully constructed holder.
     */
    public static volatile DatabaseHolder instance;

    public DaoSession session;
    public SQLiteDatabase database;

    public DatabaseHolder() {
        DatabaseHolder.UpgradeOpenHelper helper = new DatabaseHolder.UpgradeOpenHelper(MApplication.instance, "qrcode_db", null);
        // Opening the writable database is what triggers onUpgrade when the stored version is
        // lower, so the migration finishes before the session below is built.
        database = helper.getWritableDatabase();
        // Sets the locale used for LOCALIZED collation on this connection.
        database.setLocale(Locale.CHINESE);
        session = new DaoMaster(database).newSession();
    }

    /**
     * Returns the shared session and creates the holder on the first call; the second null check
     * inside the lock stops two threads that both passed the first check from each opening the
     * database.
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

    public static class UpgradeOpenHelper extends DaoMaster.OpenHelper {

        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, null);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Database database = new StandardDatabase(db);
            // Only the tables of these DAOs are backed up and restored; rows of any other table
            // are not copied across the rebuild.
            Class<? extends AbstractDao<?, ?>>[] daoClasses = new Class[]{
                    StoryBeanDao.class, SearchHistoryBeanDao.class
            };
            // This is a WeakReference to an object that nothing else holds, so it may already be
            // cleared when it is read below. In that case the else branch drops and recreates the
            // listed DAO tables through MigrationHelper.callOnDaos.
            MigrationHelper.rebuilder =
                    new WeakReference<>(new MigrationHelper.TableRebuilder() {
                        @Override
                        public void createAll(Database db, boolean ifNotExists) {
                            DaoMaster.createAllTables(db, ifNotExists);
                        }

                        @Override
                        public void dropAll(Database db, boolean ifExists) {
                            DaoMaster.dropAllTables(db, ifExists);
                        }
                    });
            // 把已有表的数据备份到临时表
            for (int i = 0; i < daoClasses.length; i++) {
                Class<? extends AbstractDao<?, ?>> daoClass = daoClasses[i];
                DaoConfig daoConfig = new DaoConfig(database, daoClass);
                String tableName = daoConfig.tablename;
                // Only tables present in the old schema are backed up; a table new in this version
                // is just created by the rebuild.
                boolean exists = MigrationHelper.tableExists(database, false, tableName);
                if (exists) {
                    try {
                        StringBuilder tempNameBuilder = new StringBuilder();
                        tempNameBuilder.append(daoConfig.tablename);
                        tempNameBuilder.append("_TEMP");
                        String tempTableName = tempNameBuilder.toString();
                        // Any leftover copy is dropped first, so CREATE ... AS SELECT does not
                        // fail on a name that already exists.
                        database.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                        // 创建临时表并复制原表数据
                        database.execSQL("CREATE TEMPORARY TABLE "
                                + tempTableName + " AS SELECT * FROM `" + tableName + "`;");
                    } catch (SQLException e) {
                    }
                }
            }
            // 重建所有表
            MigrationHelper.TableRebuilder listener =
                    MigrationHelper.rebuilder != null ? MigrationHelper.rebuilder.get() : null;
            // dropAll with true tolerates tables that are absent, and createAll with false omits
            // IF NOT EXISTS, because every table was just dropped.
            if (listener != null) {
                listener.dropAll(database, true);
                listener.createAll(database, false);
            } else {
                MigrationHelper.callOnDaos(database, "dropTable", true, daoClasses);
                MigrationHelper.callOnDaos(database, "createTable", false, daoClasses);
            }
            // 从临时表恢复数据
            for (int j = 0; j < daoClasses.length; j++) {
                Class<? extends AbstractDao<?, ?>> daoClass = daoClasses[j];
                DaoConfig config = new DaoConfig(database, daoClass);
                String tableName = config.tablename;
                StringBuilder tempNameBuilder = new StringBuilder();
                tempNameBuilder.append(tableName);
                tempNameBuilder.append("_TEMP");
                String tempTableName = tempNameBuilder.toString();
                // Only tables backed up above have a _TEMP copy. An SQLException skips the rest of
                // that table's restore and leaves its copy in place, and the loop continues.
                boolean exists = MigrationHelper.tableExists(database, true, tempTableName);
                if (exists) {
                    try {
                        // Despite the names, existingTableColumns comes from the rebuilt table
                        // with the new schema, and currentTableColumns comes from the backup.
                        List<MigrationHelper.Column> existingTableColumns = MigrationHelper.Column.columnsOf(database, tableName);
                        List<MigrationHelper.Column> currentTableColumns = MigrationHelper.Column.columnsOf(database, tempTableName);
                        List<String> selectColumns = new ArrayList<>(existingTableColumns.size());
                        List<String> destinationTableColumns = new ArrayList<>(existingTableColumns.size());
                        // Columns are matched by Column equality. For example, a backup with A, B
                        // and D restored into a new table with A, B and C copies A and B and drops
                        // the values of D.
                        for (MigrationHelper.Column currentTableColumn : currentTableColumns) {
                            if (existingTableColumns.contains(currentTableColumn)) {
                                String name = "`" + currentTableColumn.name + "`";
                                destinationTableColumns.add(name);
                                selectColumns.add(name);
                            }
                        }

                        for (MigrationHelper.Column existingTableColumn : existingTableColumns) {
                            // NOT NULL columns missing from the backup are added with their default
                            // as a quoted constant, or '' when there is none. For example, a
                            // default of 0 gives '0' AS `C`.
                            if (existingTableColumn.notNull && !currentTableColumns.contains(existingTableColumn)) {
                                String name = "`" + existingTableColumn.name + "`";
                                destinationTableColumns.add(name);
                                String value = existingTableColumn.defaultValue;
                                selectColumns.add(
                                        value != null
                                                ? "'" + value + "' AS " + name
                                                : "'' AS " + name
                                );
                            }
                        }

                        // REPLACE lets a restored row overwrite any row with the same key. When no
                        // columns match, nothing is copied, but the temporary table is still
                        // dropped.
                        if (destinationTableColumns.size() != 0) {
                            String replaceSql = "REPLACE INTO `" + tableName + "` " + "(" + TextUtils.join(",", destinationTableColumns) + ") " + "SELECT " + TextUtils.join(",", selectColumns) + " FROM " + tempTableName + ";";
                            database.execSQL(replaceSql);
                        }

                        StringBuilder dropTempTableStringBuilder = new StringBuilder();
                        String dropTempTableSql = "DROP TABLE ";

                        dropTempTableStringBuilder.append(dropTempTableSql);
                        dropTempTableStringBuilder.append(tempTableName);
                        database.execSQL(dropTempTableStringBuilder.toString());
                    } catch (SQLException e) {
                    }
                }
            }
        }
    }
}
