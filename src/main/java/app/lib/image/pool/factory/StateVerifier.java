package app.lib.image.pool.factory;

/**
 * Throws a {@code RuntimeException} when trying to use objects that can be reused and have been
 * returned to a pool.
 */
public abstract class StateVerifier {
    /**
     * A private constructor keeps subclasses to the nested ones in this class.
     */
    private StateVerifier() {
    }

    /**
     * Throws an {@link IllegalStateException} if the object has been released to a pool.
     */
    public abstract void throwIfRecycled();

    public static class Verifier extends StateVerifier {
        /**
         * Volatile, so a release on one thread is seen by throwIfRecycled on another.
         */
        public volatile boolean isReleased;

        public Verifier() {
            super();
        }

        @Override
        public void throwIfRecycled() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
