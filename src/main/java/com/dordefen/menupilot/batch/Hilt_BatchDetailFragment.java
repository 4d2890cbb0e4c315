package com.dordefen.menupilot.batch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.appcompat.widget.l_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.i0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import app.batch.listeners.FragmentConsumer;

/**
 * Base for BatchDetailFragment. onAttach casts this to that class, so any other subclass throws
 * ClassCastException.
 */
public abstract class Hilt_BatchDetailFragment extends Fragment implements hc.b_2 {

    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean isHiltContext;

    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_BatchDetailFragment() {
    }

    public Hilt_BatchDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Context U() {
        // Returns null only when there is no base context and no Hilt context was recorded;
        // otherwise it returns the wrapper, made on first call.
        if (super.U() == null && !isHiltContext) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    public final void initContextWrapper() {
        // Created once; later base-context changes do not replace it.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.U(), this);
            isHiltContext = dc.a_2.a(super.U());
        }
    }

    @Override
    public final Object o() {
        // Double-checked locking on a volatile field, so at most one manager is ever built and
        // other threads see it complete.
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
        // Reattaching to a different activity is rejected, because the wrapper keeps the first
        // context.
        l_2.h(
                contextWrapper == null || f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        // Inject dependencies only once per instance
        if (!injected) {
            // Set before applyTo, so a reentrant attach cannot apply it twice.
            injected = true;
            ((FragmentConsumer) o()).applyTo(((BatchDetailFragment) this));
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        // Shares the injected flag with the Activity overload; only the first attach applies.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentConsumer) o()).applyTo(((BatchDetailFragment) this));
        }
    }

    @Override
    public final LayoutInflater w0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.w0(savedInstanceState);
        // The inflater is cloned around a wrapper so that inflated views see the wrapped context.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final i0_2.b_2 y() {

        return fc.a_2.b(this, super.y());
    }
}
