/*
 * Resolves the launcher activity through the package manager and runs it through its lifecycle in
 * Robolectric with native graphics. It then draws its decor view into one bitmap, with any showing
 * dialog centred on top. Visible texts are printed in view-tree order, the screen's before the
 * dialog's.
 */
package com.seldara.yedw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app the way a user opens it after a fresh install: the manifest's launcher activity in
 * Robolectric, its host. Saves target/screen.png and prints the texts on the screen. Not a test:
 * its name keeps it out of `mvn test`; README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(MApplication.instance.getPackageName());
        List<ResolveInfo> launchers = MApplication.instance.getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first launcher match; with none, get(0) throws and nothing is drawn.
        String name = launchers.get(0).activityInfo.name;
        // Makes the intent explicit by naming the resolved class, as a launcher tap would.
        launch.setClassName(MApplication.instance, name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work the activity posted during setup, so the dialog and later layouts exist before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // Sized to the decor view; createBitmap throws if the view was not laid out to a nonzero
        // size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("Screen " + name + ":");
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // The dialog has its own window outside the decor view, so it is drawn centred: a 320
            // px wide screen and a 280 px dialog shift it 20 px right.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            System.out.println("Dialog:");
            printTexts(window);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored; the path is relative to the
            // working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    private static void printTexts(View view) {
        // isShown also requires every ancestor to be visible, so texts on hidden pages and empty
        // labels are skipped; buttons, being TextViews, print their labels too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
