// A small replacement written for this project, standing in for the obfuscated greenDAO migration
// helper the app was built with (no registry serves it). Only the members DatabaseHolder calls
// are here.
package app.lib.db;

import android.database.Cursor;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * Schema helpers for an upgrade that keeps the data: a table-exists check, reflective
 * createTable/dropTable on DAO classes, and the column list of a table.
 */
public final class MigrationHelper {

    /**
     * Creates and drops all tables at once; set by the open helper before an upgrade. When it is
     * null or cleared, the caller falls back to {@link #callOnDaos}.
     */
    public static WeakReference<TableRebuilder> rebuilder;

    private MigrationHelper() {
    }

    /**
     * Creates and drops every table of the schema.
     */
    public interface TableRebuilder {
        void createAll(Database db, boolean ifNotExists);

        void dropAll(Database db, boolean ifExists);
    }

    /**
     * Whether a table of this name exists, looked up in sqlite_temp_master when isTemp is set,
     * else in sqlite_master.
     */
    public static boolean tableExists(Database db, boolean isTemp, String tableName) {
        if (db == null || tableName == null || tableName.isEmpty()) {
            return false;
        }
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM `" + master + "` WHERE type = ? AND name = ?",
                    new String[]{"table", tableName});
            return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Calls the static methodName(Database, boolean) of each DAO class, in order; used with
     * "createTable" and "dropTable", the flag being ifNotExists or ifExists.
     */
    @SafeVarargs
    public static void callOnDaos(Database db, String methodName, boolean flag,
                         Class<? extends AbstractDao<?, ?>>... daoClasses) {
        if (daoClasses == null) {
            return;
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, flag);
            } catch (InvocationTargetException e) {
                // A failure inside the DAO, such as an SQLException, reaches the caller as itself.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(daoClass.getName() + "." + methodName + " failed", cause);
            } catch (NoSuchMethodException | IllegalAccessException e) {
                throw new IllegalStateException(daoClass.getName() + " has no usable static "
                        + methodName + "(Database, boolean)", e);
            }
        }
    }

    /**
     * One column of a table, as PRAGMA table_info reports it. Two columns are equal when their
     * names are, so lists of columns from two tables can be matched with contains().
     */
    public static class Column {
        /** Column name. */
        public String name;
        /** True when the column is declared NOT NULL. */
        public boolean notNull;
        /** Default value as written in the declaration, or null. */
        public String defaultValue;

        /**
         * The columns of a table in declaration order; an empty list when the table does not exist.
         */
        public static List<Column> columnsOf(Database db, String tableName) {
            List<Column> columns = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
                if (cursor == null) {
                    return columns;
                }
                int nameIndex = cursor.getColumnIndex("name");
                int notNullIndex = cursor.getColumnIndex("notnull");
                int defaultIndex = cursor.getColumnIndex("dflt_value");
                while (cursor.moveToNext()) {
                    Column column = new Column();
                    column.name = cursor.getString(nameIndex);
                    column.notNull = cursor.getInt(notNullIndex) == 1;
                    column.defaultValue = cursor.isNull(defaultIndex) ? null : cursor.getString(defaultIndex);
                    columns.add(column);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return columns;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Column)) {
                return false;
            }
            Column other = (Column) o;
            return name == null ? other.name == null : name.equals(other.name);
        }

        @Override
        public int hashCode() {
            return name != null ? name.hashCode() : 0;
        }
    }
}
