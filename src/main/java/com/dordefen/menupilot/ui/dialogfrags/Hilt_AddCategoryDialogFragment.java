package com.dordefen.menupilot.ui.dialogfrags;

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

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.listeners.AddCategoryComponent;

/**
 * Base for the dialog fragment. It supplies the fragment's component, wraps its context and runs
 * injection once on attach.
 */
public abstract class Hilt_AddCategoryDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    // ContextWrapper for this Fragment.
    public ContextWrapper contextWrapper;

    // Result of the context check on the host context, taken when the wrapper is made.
    public boolean hasInjectedContext;

    // Used to obtain the component of this Fragment.
    public volatile FragmentComponentManager componentManager;

    // Lock for non-null check of {@link #componentManager}.
    public final Object componentLock = new Object();

    // Used to determine whether or not to inject.
    public boolean injected = false;

    /**
     * Returns the context wrapper, or null when there is no host context and the context
     * check did not pass.
     */
    @Override
    public final Context getContext() {
        // Once the check has passed, the cached wrapper is still returned after the host context
        // is gone.
        if (super.getContext() == null && !hasInjectedContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * Built only once. Later calls keep the first wrapper and flag, even if the host context
     * changes.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets threads skip the lock once it is set; the inner check stops a
        // second manager being built.
        if (componentManager == null) {
            synchronized (componentLock) {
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
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Read before initContextWrapper, so this holds the wrapper from an earlier attach, or
        // null on the first attach.
        final ContextWrapper wrappedActivity = contextWrapper;
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        inject();
    }

    /**
     * Unlike the Activity overload, there is no context comparison here.
     */
    @Override
    @CallSuper
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    // Clones the inflater into a context wrapper for this Fragment.
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Makes a new wrapper around the inflater on each call, separate from contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Runs the component's injection once.
    private void inject() {
        if (!injected) {
            // Set before the call, so both onAttach overloads inject only once and a failed
            // injection is not run again.
            injected = true;
            ((AddCategoryComponent) generatedComponent()).inject();
        }
    }

    // Factory built from this Fragment and the default factory.
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
