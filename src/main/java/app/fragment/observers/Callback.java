/*
 * Single-method listener whose onUpdate takes nothing and returns nothing.
 */
package app.fragment.observers;

public interface Callback {
    void onUpdate();
}
