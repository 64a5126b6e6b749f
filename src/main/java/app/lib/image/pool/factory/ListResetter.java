/*
 * Empties a list before it goes back into a pool, so reuse starts empty.
 */
package app.lib.image.pool.factory;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter<List<?>> {
    @Override
    public void reset(@NonNull List<?> object) {
        object.clear();
    }
}
