package com.dordefen.menupilot.Announcement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.appcompat.widget.l_2;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.i0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import dc.a_2;

import app.fragment.observers.Callback;

import hc.b_2;

/**
 * Base for AnnouncementFragment. onAttach casts this to that class, so any other subclass throws
 * ClassCastException.
 */
public abstract class Hilt_AnnouncementFragment extends DialogFragment implements b_2 {

    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean isHiltContext;

    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_AnnouncementFragment() {
    }

    public Hilt_AnnouncementFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Context U() {
        // Returns null only when there is no base context and none was ever recorded as a Hilt
        // context; otherwise it returns the wrapper, creating it on first use.
        if (super.U() == null && !isHiltContext) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    public final void initContextWrapper() {
        // Built once; later calls keep the first wrapper even if the base context changes.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.U(), this);
            isHiltContext = a_2.a(super.U());
        }
    }

    @Override
    public final Object o() {
        // Double-checked locking: the volatile field makes a fully built manager visible to other
        // threads, and creation happens at most once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.o();
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        Q = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Attaching again to a different activity is rejected, because the wrapper holds the first
        // context.
        l_2.h(
                contextWrapper == null || f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        // Inject dependencies only once per instance
        if (!injected) {
            // The flag is set before the callback runs, so a reentrant attach cannot run it a
            // second time.
            injected = true;
            Callback callback = (Callback) o();
            AnnouncementFragment fragment = (AnnouncementFragment) this;
            callback.onUpdate();
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        // Shares the once-only flag with the Activity overload; whichever runs first does the
        // work.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            Callback callback = (Callback) o();
            AnnouncementFragment fragment = (AnnouncementFragment) this;
            callback.onUpdate();
        }
    }

    @Override
    public final LayoutInflater w0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.w0(savedInstanceState);
        // The inflater is cloned around a wrapper so that views inflated through it see this
        // fragment's wrapped context.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final i0_2.b_2 y() {

        return fc.a_2.b(this, super.y());
    }
}
