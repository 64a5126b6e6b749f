/*
 * Shows the text-to-speech init-failure message in a toast built from a custom layout, using the
 * service of the callback that owns this task as its context.
 */
package app.aloud.service;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.seldara.yedw.R;
import com.seldara.yedw.listen.ReadAloudService;

/**
 * Shows a short toast with a custom layout, placed at the bottom with a vertical offset of 200.
 */
public final class ToastShowTask implements Runnable {
    public final ReadAloudService.ToastCallback owner;

    @Override
    public final void run() {
        // The owning callback's service serves as the context for both inflating the layout and
        // building the toast.
        Context context = owner.service;
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView textView = inflate.findViewById(R.id.tv_toast);
        Toast toast = new Toast(context);
        // The message is always the init-failure string; this task has no way to set any other
        // text.
        textView.setText(context.getString(R.string.tts_init_failed));
        toast.setGravity(Gravity.BOTTOM, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(inflate);
        toast.show();
    }

    public ToastShowTask(ReadAloudService.ToastCallback callback) {
        this.owner = callback;
    }
}
