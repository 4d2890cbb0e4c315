/*
 * Base class that hooks the utility-print dialog fragment into Hilt dependency injection.
 * getContext and onGetLayoutInflater hand out context wrappers built by FragmentComponentManager.
 * generatedComponent creates one component manager per instance on first use. Both onAttach
 * overloads build the context wrapper first and then inject MPUtilityPrintFragment through the
 * FragmentInjector cast of that component, at most once per instance. The ViewModel factory is
 * routed through Hilt's default fragment factory.
 */
package com.dordefen.menupilot.ui.utilityprint;

import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import dagger.hilt.internal.Preconditions;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import injection.FragmentInjector;

public abstract class Hilt_MPUtilityPrintFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Set from FragmentGetContextFix when the wrapper is built; while true, getContext keeps
     * returning the wrapper even after super.getContext() has become null.
     */
    public boolean contextInjected;
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unsynchronized first null check in generatedComponent sees a fully
     * constructed manager published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards against a second injection when both onAttach overloads run for the same attach.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no host context and the flag off, no context is reported, rather than building a
        // wrapper around null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Built once and then reused, which is why onAttach(Activity) checks that a later
            // attach targets the same activity.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller pays for the lock, and the inner check
        // stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$ContextWrapper = this.contextWrapper;
        // A fragment reattached to a different activity would still hold a wrapper around the old
        // one, so the state check throws instead of injecting against it.
        Preconditions.checkState(viewComponentManager$ContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$ContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so the other onAttach overload returns early if it
        // runs afterwards.
        this.injected = true;
        ((FragmentInjector) generatedComponent()).injectMPUtilityPrintFragment((MPUtilityPrintFragment) this);
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentInjector) generatedComponent()).injectMPUtilityPrintFragment((MPUtilityPrintFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater w0 = super.onGetLayoutInflater(bundle);
        // The parent inflater is cloned onto a new wrapper tied to this fragment, so views
        // inflated through it get that wrapper as their context.
        return w0.cloneInContext(FragmentComponentManager.createContextWrapper(w0, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
