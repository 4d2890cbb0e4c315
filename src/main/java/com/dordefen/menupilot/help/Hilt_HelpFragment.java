/*
 * Hilt base class for HelpFragment, a DialogFragment. It wraps the fragment's context and layout
 * inflater with Hilt's wrapper and creates the fragment component lazily, exactly once. Injection
 * runs on the first call to either onAttach overload and never again. ensureContextWrapper must
 * run before getContext returns the wrapper, and both onAttach overloads call it.
 */
package com.dordefen.menupilot.help;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import di.HelpFragment_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_HelpFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Set from Hilt's get-context-fix flag; when true, getContext keeps returning the wrapper
     * after the fragment's own context is gone.
     */
    public boolean contextWrapperReady;
    /**
     * Shared by both onAttach overloads so injection happens only once, even when both are called.
     */
    public boolean injected;
    public final Object componentManagerLock = new Object();

    public Hilt_HelpFragment() {
        injected = false;
    }

    public Hilt_HelpFragment(int i) {
        super(i);
        injected = false;
    }

    @Override
    public final Context getContext() {
        // Returns null once the host context is gone, unless the flag allows the existing wrapper
        // to be returned.
        if (super.getContext() == null && !contextWrapperReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // The wrapper is built once from the host context and reused on later calls.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Double-checked locking: the second null check inside the lock stops two threads from
            // each creating a manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Attaching again to a different activity fails this check, because the cached wrapper
        // still points at the first activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // injected is set before injecting, so a repeated attach skips this block.
        if (!injected) {
            injected = true;
            HelpFragment_GeneratedInjector injector = (HelpFragment_GeneratedInjector) generatedComponent();
            HelpFragment fragment = (HelpFragment) this;
            injector.injectHelpFragment();
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            HelpFragment_GeneratedInjector injector = (HelpFragment_GeneratedInjector) generatedComponent();
            HelpFragment fragment = (HelpFragment) this;
            injector.injectHelpFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Clones the inflater with the Hilt wrapper, so views inflated by this fragment get the
        // wrapped context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply view models while the default factory stays
        // available.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
