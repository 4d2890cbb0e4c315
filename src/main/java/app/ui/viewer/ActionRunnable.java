package app.ui.viewer;

import android.graphics.Rect;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.b1_2;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.ui.common.instructionFileViewer.WebViewFragment;
import com.dordefen.menupilot.ui.recipe.RecipeFragment;
import com.dordefen.menupilot.ui.settings.SettingsFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.local.AutoValue_PersistedInstallationEntry;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.zoho.livechat.android.ViewChatImagesActivity;

import app.databinding.TabPagerBinding3;

import j7.x_2;

import util.FirebaseApp;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

// Runs one of several deferred tasks, selected by kind
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The kind picks the branch and fixes the type of target: 0 WebViewFragment, 1 ViewPager2, 2
     * SettingsFragment, 3 FirebaseInstallations, any other ViewChatImagesActivity. A mismatch
     * throws ClassCastException.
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
                // The loader is dismissed even when no activity is left to show the toast.
                webViewFragment.getLoader().dismiss();
                FragmentActivity activity = webViewFragment.getActivity();
                // No toast is made once the fragment has lost its activity.
                if (activity != null) {
                    SharedDataViewModel sharedDataViewModel = webViewFragment.getSharedViewModel();
                    String message = webViewFragment.getString(R.string.no_files_exist);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_files_exist)");
                    MPExtentionKt.makeStatusToast(sharedDataViewModel.getLocalisedString("no_files_exist", message), activity, false);
                    return;
                }
                return;
            case 1:
                ViewPager2 viewPager2 = (ViewPager2) this.target;
                // Sets a static flag shared by every RecipeFragment before the pager is moved.
                RecipeFragment.hasSearchQuery = true;
                viewPager2.setCurrentItem(1, true);
                return;
            case 2:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int defaultPosition = SettingsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                TabPagerBinding3 tabPagerBinding3 = settingsFragment.binding;
                Intrinsics.checkNotNull(tabPagerBinding3);
                // The count is read once, but the binding is re-read on every pass, so it must
                // stay non-null for the whole loop. It visits indices 0 to tabCount - 1.
                int tabCount = tabPagerBinding3.tabLayout.getTabCount();
                if (tabCount > 0) {
                    // Clears the tooltip of every tab
                    while (true) {
                        int next = index + 1;
                        TabPagerBinding3 currentBinding = settingsFragment.binding;
                        Intrinsics.checkNotNull(currentBinding);
                        TabLayout.Tab tab = currentBinding.tabLayout.h(index);
                        // A missing tab or tab view is skipped rather than ending the loop.
                        if (tab != null) {
                            TabLayout.TabView tabView = tab.g;
                            if (tabView != null) {
                                b1_2.a(tabView, null);
                            }
                        }
                        if (next < tabCount) {
                            index = next;
                        } else {
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 3:
                FirebaseInstallations installations = (FirebaseInstallations) this.target;
                // Throws NullPointerException on a null target before the lock is taken.
                Objects.requireNonNull(installations);
                PersistedInstallationEntry entry;
                synchronized (FirebaseInstallations.m) {
                    FirebaseApp app = installations.a;
                    app.a();
                    x_2 processLock = x_2.a(app.a);
                    try {
                        // Reading, rewriting and storing the entry all happen under both locks, so
                        // no other holder sees the entry before its id is stored.
                        entry = installations.c.c();
                        // Generates an id for an entry that has none and stores it as unregistered
                        if (entry.i()) {
                            String fid = installations.f(entry);
                            PersistedInstallation persistedInstallation = installations.c;
                            AutoValue_PersistedInstallationEntry currentEntry = (AutoValue_PersistedInstallationEntry) entry;
                            // The builder starts from the current entry, so only the id and status
                            // change.
                            AutoValue_PersistedInstallationEntry.Builder builder = new AutoValue_PersistedInstallationEntry.Builder(currentEntry);
                            builder.a = fid;
                            builder.c(PersistedInstallation.RegistrationStatus.UNREGISTERED);
                            entry = builder.a();
                            persistedInstallation.b(entry);
                        }
                    } finally {
                        // The second lock is released even if reading or writing throws. A null
                        // lock means there is nothing to release.
                        if (processLock != null) {
                            processLock.b();
                        }
                    }
                }
                // These run after the synchronized block, so the static lock is not held while
                // they execute.
                installations.i(entry);
                installations.i.execute(new ja.a_2(installations));
                return;
            default:
                ViewChatImagesActivity viewChatImagesActivity = (ViewChatImagesActivity) this.target;
                Toolbar toolbar = ViewChatImagesActivity.J;
                Objects.requireNonNull(viewChatImagesActivity);
                Rect rect = new Rect();
                viewChatImagesActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // This is the top of the visible window area. With a 63 px status bar, the toolbar
                // gets a 63 px top margin.
                int top = rect.top;
                // The toolbar is static, and its layout params must be RelativeLayout params or
                // the cast throws.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ViewChatImagesActivity.J.getLayoutParams();
                layoutParams.topMargin = top;
                // The params are set again so the changed margin takes effect.
                ViewChatImagesActivity.J.setLayoutParams(layoutParams);
                return;
        }
    }
}
