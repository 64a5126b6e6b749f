/*
 * Supplies object pools that make a fresh instance through a factory when empty and track whether
 * a pooled object is in use. build wraps a thread-synchronized androidx pool in a FactoryPool
 * whose resetter does nothing. acquire and release flip the isReleased flag on a Poolable object's
 * verifier, so throwIfRecycled can catch use after return. Objects that are not Poolable, such as
 * lists, pass through without a flag.
 */
package app.lib.image.pool.factory;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> build(int maxPoolSize,
                                                           @NonNull Factory<T> factory) {
        Pools.Pool<T> pool = new Pools.SynchronizedPool<>(maxPoolSize);
        // The double cast lets the one shared Object resetter serve any T; this holds because its
        // reset ignores the object.
        return new FactoryPool<>(pool, factory, (Resetter<T>) (Resetter<?>) NOOP_RESETTER);
    }

    public static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // do nothing.
        }
    };

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // An empty pool is not an error, because a new instance is made instead.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    // The message is only built; nothing is written to the log.
                    new StringBuilder("Created new ").append(result.getClass()).toString();
                }
            }
            if (result instanceof FactoryPools.Poolable) {
                ((StateVerifier.Verifier) ((FactoryPools.Poolable) result).getStateVerifier()).isReleased = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof FactoryPools.Poolable) {
                ((StateVerifier.Verifier) ((FactoryPools.Poolable) instance).getStateVerifier()).isReleased = true;
            }
            // The object is reset before it re-enters the pool, so another thread cannot acquire
            // it with old contents. The result is the backing pool's answer, false when it is
            // full.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    public interface Poolable {
        @NonNull
        StateVerifier getStateVerifier();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    public interface Factory<T> {
        T create();
    }
}
