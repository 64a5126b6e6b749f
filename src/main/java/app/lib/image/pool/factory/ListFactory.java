/*
 * Creates a new, empty ArrayList each time a pool of lists needs one.
 */
package app.lib.image.pool.factory;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListFactory implements FactoryPools.Factory<List<?>> {
    @Override
    @NonNull
    public List<?> create() {
        return new ArrayList<>();
    }
}
