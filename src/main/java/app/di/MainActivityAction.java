/*
 * Declares one callback that performs work on the main activity it receives.
 */
package app.di;

import com.dordefen.menupilot.MainActivity;

public interface MainActivityAction {
    void perform(MainActivity mainActivity);
}
