package app.util.android.kit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The app's shared helpers: assets, sizes, toasts, the status bar, the cache folders and the two
 * values kept in the "app" preferences (privacy consent and read-aloud speed).
 */
public class AssetUtils {

    /**
     * Reads a whole asset as UTF-8 text, or returns null when it cannot be read.
     */
    public static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            // InputStream.readAllBytes needs API 33; the app runs from API 21.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes an asset image, e.g. img/Title.webp; null when the asset is missing.
     */
    public static Bitmap loadAssetImage(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Dark status bar icons, for the app's light screens.
     */
    public static void applyStatusBarStyle(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Deletes the folder's contents and then the folder itself; a null folder is ignored.
     */
    public static void deleteDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    /**
     * Formats a byte count, e.g. 1572864 gives "1.5MB".
     */
    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + "B" : String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /**
     * Whether the privacy dialog was agreed to; AgreeClickListener stores it.
     */
    public static boolean isPrivacyAgreed(Context context) {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("private_agree", false);
    }

    /**
     * The read-aloud speed, 1 to 100; ReadAloudService speaks at speed / 10.
     */
    public static int getReadAloudSpeed(Context context) {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE).getInt("aloud_speed", 10);
    }

    public static void setReadAloudSpeed(Context context, int speed) {
        context.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putInt("aloud_speed", speed).apply();
    }
}
