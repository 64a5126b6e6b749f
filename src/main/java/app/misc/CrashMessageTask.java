/*
 * Runnable that CrashHandler posts to the main looper; it shows the throwable's message as a
 * toast, using the handler's context.
 */
package app.misc;

import app.util.android.kit.AssetUtils;

public final class CrashMessageTask implements Runnable {
    public final CrashHandler crashHandler;
    public final Throwable throwable;

    @Override
    public final void run() {
        AssetUtils.showToast(crashHandler.context, throwable.getMessage());
    }

    public CrashMessageTask(CrashHandler crashHandler, Throwable throwable) {
        this.crashHandler = crashHandler;
        this.throwable = throwable;
    }
}
