package app.misc;

import app.util.android.kit.AssetUtils;

/**
 * Shows the crash message as a toast. It is run through the main looper, since the crashing thread
 * may have no Looper.
 */
public final class CrashMessageTask implements Runnable {
    public final CrashHandler crashHandler;
    public final Throwable throwable;

    @Override
    public final void run() {
        CrashHandler crashHandler = this.crashHandler;
        Throwable th = this.throwable;
        AssetUtils.showToast(crashHandler.context, th.getMessage());
    }

    public CrashMessageTask(CrashHandler crashHandler, Throwable th) {
        this.crashHandler = crashHandler;
        this.throwable = th;
    }
}
