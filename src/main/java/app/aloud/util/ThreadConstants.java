/*
 * Holds a zero constant; loading the class creates one unused ThreadLocal.
 */
package app.aloud.util;

public class ThreadConstants {
    public static final int defaultValue = 0;

    static {
        new ThreadLocal<>();
    }
}
