/*
 * Declares an empty interface with no methods.
 */
package app.ui.indicator;

public interface IndicatorCallback {
}
