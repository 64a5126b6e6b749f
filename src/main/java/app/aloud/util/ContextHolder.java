/*
 * Declares one static field that holds a shared instance of this class.
 */
package app.aloud.util;

public class ContextHolder {
    public static ContextHolder instance;
}
