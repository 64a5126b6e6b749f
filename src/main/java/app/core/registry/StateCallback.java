/*
 * Declares a start notice and a result handler that always receives a non-null StateHolder.
 */
package app.core.registry;

import androidx.annotation.NonNull;

public interface StateCallback {
    void onStart();
    void onResult(@NonNull StateHolder registerHolder);
}
