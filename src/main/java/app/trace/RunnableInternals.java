/*
 * Runs one of two jobs chosen by kind. Kind 3 reads and may rewrite the entry stored for a
 * FirebaseInstallations target. Every other kind moves a ViewChatImagesActivity's toolbar down by
 * the window's visible top. target must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package app.trace;

import android.graphics.Rect;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.local.AutoValue_PersistedInstallationEntry;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.zoho.livechat.android.ViewChatImagesActivity;

import j7.x_2;

import util.FirebaseApp;

import java.util.Objects;

/**
 * The tasks that R8 merged into app.ui.viewer.ActionRunnable from libraries: Firebase
 * Installations' id generation (kind 3) and the chat SDK's image viewer toolbar inset (any other
 * kind). They call obfuscated library internals with no public form, so this file stays out of the
 * build; the app's own tasks stay in ActionRunnable.
 */
public final class RunnableInternals implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableInternals(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                FirebaseInstallations installations = (FirebaseInstallations) this.target;
                Objects.requireNonNull(installations);
                PersistedInstallationEntry entry;
                // The read and the optional rewrite happen while the FirebaseInstallations.m
                // monitor is held, so other threads that synchronize on it wait.
                synchronized (FirebaseInstallations.m) {
                    FirebaseApp app = installations.a;
                    app.a();
                    x_2 processLock = x_2.a(app.a);
                    // The finally block calls b on the x_2 object even when reading or writing
                    // throws. The null check skips that call when x_2.a returned null.
                    try {
                        entry = installations.c.c();
                        // Generates an id for an entry that has none and stores it as unregistered
                        if (entry.i()) {
                            String fid = installations.f(entry);
                            PersistedInstallation persistedInstallation = installations.c;
                            AutoValue_PersistedInstallationEntry currentEntry = (AutoValue_PersistedInstallationEntry) entry;
                            // The builder starts as a copy of the current entry. fid and
                            // UNREGISTERED replace two of its values, and everything else carries
                            // over. entry is then reassigned, so the calls after the lock get the
                            // stored version.
                            AutoValue_PersistedInstallationEntry.Builder builder = new AutoValue_PersistedInstallationEntry.Builder(currentEntry);
                            builder.a = fid;
                            builder.c(PersistedInstallation.RegistrationStatus.UNREGISTERED);
                            entry = builder.a();
                            persistedInstallation.b(entry);
                        }
                    } finally {
                        if (processLock != null) {
                            processLock.b();
                        }
                    }
                }
                // These calls run after the lock is released, on entry whether or not it was
                // rewritten above.
                installations.i(entry);
                installations.i.execute(new ja.a_2(installations));
                return;
            default:
                ViewChatImagesActivity viewChatImagesActivity = (ViewChatImagesActivity) this.target;
                Toolbar toolbar = ViewChatImagesActivity.J;
                Objects.requireNonNull(viewChatImagesActivity);
                Rect rect = new Rect();
                // The frame is the window area not hidden by system bars. If rect.top comes out as
                // 63, the toolbar's top margin becomes 63 px.
                viewChatImagesActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int top = rect.top;
                // The toolbar's layout params must be RelativeLayout's, otherwise the cast throws.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ViewChatImagesActivity.J.getLayoutParams();
                layoutParams.topMargin = top;
                // Setting the params again triggers a new layout, so the changed margin takes
                // effect.
                ViewChatImagesActivity.J.setLayoutParams(layoutParams);
                return;
        }
    }
}
