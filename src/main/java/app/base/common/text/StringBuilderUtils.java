package app.base.common.text;

/**
 * Starts a StringBuilder with the given text.
 */
public class StringBuilderUtils {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
