/*
 * An empty marker interface, used here only as the argument type of StateCallback.onResult.
 */
package app.core.registry;

public interface StateHolder {
}
