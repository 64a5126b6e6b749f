/*
 * Turns an uncaught throwable into a text report: it gathers the app version and each readable
 * field of Build into deviceInfo, posts a toast of the message to the main thread through
 * CrashMessageTask, appends the stack trace and cause chain, and writes the result into a crash
 * folder under the cache directory. Afterwards the throwable goes to defaultHandler when one is
 * set. context must be assigned before any crash reaches this handler, since the package lookup
 * and the toast both use it.
 */
package app.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.seldara.yedw.MApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Context context;

    @SuppressLint("StaticFieldLeak")
    public static CrashHandler instance;//CrashHandler实例

    /**
     * When this is null, the crashed thread sleeps three seconds instead of passing the throwable
     * on.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Because this is a HashMap, report lines come out in no fixed order, and entries from an
     * earlier call stay unless the same key is written again.
     */
    public Map<String, String> deviceInfo = new HashMap<String, String>();

    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public String tag = CrashHandler.class.getSimpleName();

    @Override
    public void uncaughtException(Thread parameterThread, Throwable paramThrowable) {
        if (paramThrowable != null) {
            Context context = this.context;
            try {
                PackageManager pm = context.getPackageManager();

                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

                if (pi != null) {
                    String str;
                    String versionName = pi.versionName;
                    // A null versionName is stored as the text null so the entry still appears in
                    // the report.
                    if (versionName == null) {
                        str = "null";
                    } else {
                        str = versionName;
                    }
                    this.deviceInfo.put("versionName", str);

                    String versionCode = "" + pi.versionCode;
                    this.deviceInfo.put("versionCode", versionCode);
                }
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            }
            // Each field is read with a null receiver, which works for static fields; a read that
            // throws, or a null value whose toString throws, only skips that field.
            Field[] arrayOfField = Build.class.getDeclaredFields();
            int i = arrayOfField.length;

            byte b = 0;
            while (b < i) {
                Field field = arrayOfField[b];
                try {
                    field.setAccessible(true);
                    this.deviceInfo.put(field.getName(), field.get(null).toString());
                } catch (Exception exception) {
                }
                b++;
            }

            try {
                // The toast is posted because this method runs on the crashing thread, not
                // necessarily the main one; a failed post is ignored so the file is still written.
                new Handler(Looper.getMainLooper()).post(new CrashMessageTask(this, paramThrowable));
            } catch (Exception exception) {
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : this.deviceInfo.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                stringBuilder.append(key);
                stringBuilder.append("=");
                stringBuilder.append(value);
                stringBuilder.append("\n");
            }
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            paramThrowable.printStackTrace(printWriter);

            // Each cause in the chain is printed to the same writer, after the top-level trace.
            Throwable cause = paramThrowable.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            stringBuilder.append(stringWriter.toString());
            try {
                long now = System.currentTimeMillis();
                // The name is crash-, the formatted time, a dash, the epoch milliseconds, then
                // .log.
                String fileName = "crash-" + this.dateFormat.format(new Date()) + "-" + now + ".log";
                try {
                    StringBuilder dirBuilder = new StringBuilder();
                    String external;
                    // The external cache is used only when storage is mounted and the lookup
                    // succeeds; a null external directory throws here and falls back to the
                    // internal cache.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        try {
                            external = MApplication.instance.getExternalCacheDir().getAbsolutePath();
                        } catch (Exception exception) {
                            external = MApplication.instance.getCacheDir().getAbsolutePath();
                        }
                    } else {
                        external = MApplication.instance.getCacheDir().getAbsolutePath();
                    }

                    dirBuilder.append(external);
                    dirBuilder.append("/crash/");
                    String dirPath = dirBuilder.toString();
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(dirPath + fileName);
                    try {
                        // The bytes use the platform default charset; the stream is closed even if
                        // the write throws, and any I/O failure is dropped.
                        fileOutputStream.write(stringBuilder.toString().getBytes());
                    } finally {
                        fileOutputStream.close();
                    }
                } catch (Exception exception) {
                }
            } catch (Exception exception) {
            }
        }
        // The default handler takes over from here, and the return skips the sleep.
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(parameterThread, paramThrowable);
            return;
        }
        try {

            Thread.sleep(3000L);

        } catch (InterruptedException e) {
            return;
        }
    }
}
