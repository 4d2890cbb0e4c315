/*
 * Runs one deferred UI action picked by the integer kind, casting the single stored target to the
 * type that branch expects. Kind 0 dismisses a web viewer's loader and, if the fragment still has
 * an activity, shows a localised status toast. Kind 1 raises a static search flag on
 * RecipeFragment and scrolls a pager. Kind 2 strips tooltips from a settings tab bar. Any other
 * kind falls through the switch and does nothing. Both fields are final, so every run of one
 * instance repeats the same action on the same target.
 */
package app.ui.viewer;


import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.ui.common.instructionFileViewer.WebViewFragment;
import com.dordefen.menupilot.ui.recipe.RecipeFragment;
import com.dordefen.menupilot.ui.settings.SettingsFragment;
import com.google.android.material.tabs.TabLayout;

import app.databinding.TabPagerBinding;




import kotlin.jvm.internal.Intrinsics;

// Runs one of several deferred tasks, selected by kind
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; values other than 0, 1 and 2 make run a no-op.
     */
    public final int kind;
    /**
     * Receiver of the action, cast in run to the type that kind requires.
     */
    public final Object target;

    /**
     * The kind picks the branch and fixes the type of target: 0 WebViewFragment, 1 ViewPager2, 2
     * SettingsFragment. A mismatch throws ClassCastException. The installations and chat-image
     * tasks that R8 merged into this class stand in app/trace/RunnableInternals.
     */
    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index = 0;
        switch (kind) {
            case 0:
                WebViewFragment webViewFragment = (WebViewFragment) this.target;
                int noId = WebViewFragment.NO_ID;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                webViewFragment.getLoader().dismiss();
                FragmentActivity activity = webViewFragment.getActivity();
                // getActivity returns null when the fragment has no host; the toast is then
                // skipped, but the loader has already been dismissed above.
                if (activity != null) {
                    SharedDataViewModel sharedDataViewModel = webViewFragment.getSharedViewModel();
                    String message = webViewFragment.getString(R.string.no_files_exist);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_files_exist)");
                    // The key "no_files_exist" and the resource string are both handed to
                    // getLocalisedString, and its result becomes the toast text.
                    MPExtentionKt.makeStatusToast(sharedDataViewModel.getLocalisedString("no_files_exist", message), activity, false);
                    return;
                }
                return;
            case 1:
                ViewPager2 viewPager2 = (ViewPager2) this.target;
                // The flag is static, so it is shared by every RecipeFragment, and it is raised
                // before the pager moves.
                RecipeFragment.hasSearchQuery = true;
                // Index 1 is the second page; true asks for a smooth scroll.
                viewPager2.setCurrentItem(1, true);
                return;
            case 2:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int defaultPosition = SettingsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                TabPagerBinding tabPagerBinding3 = settingsFragment.binding;
                // checkNotNull throws if binding is null when the task runs.
                Intrinsics.checkNotNull(tabPagerBinding3);
                // The count is read once, so a tab added while the loop runs is not visited.
                int tabCount = tabPagerBinding3.tabLayout.getTabCount();
                if (tabCount > 0) {
                    // Clears the tooltip of every tab
                    while (true) {
                        int next = index + 1;
                        // The binding is read again on each pass and checked for null again.
                        TabPagerBinding currentBinding = settingsFragment.binding;
                        Intrinsics.checkNotNull(currentBinding);
                        TabLayout.Tab tab = currentBinding.tabLayout.getTabAt(index);
                        // A missing tab or tab view is skipped instead of failing; a null tooltip
                        // text removes the tooltip.
                        if (tab != null) {
                            TabLayout.TabView tabView = tab.view;
                            if (tabView != null) {
                                TooltipCompat.setTooltipText(tabView, null);
                            }
                        }
                        // Example: with 3 tabs, indexes 0, 1 and 2 are visited; after index 2,
                        // next is 3 and run returns.
                        if (next < tabCount) {
                            index = next;
                        } else {
                            return;
                        }
                    }
                } else {
                    return;
                }
        }
    }
}
