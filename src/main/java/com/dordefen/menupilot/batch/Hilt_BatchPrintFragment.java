/*
 * Provides the Hilt base for BatchPrintFragment: attaching builds a component through a
 * FragmentComponentManager and hands the fragment to PrintCallback.handlePrint once. One cached
 * context wrapper serves getContext, both onAttach overloads and the cloned layout inflater.
 * Default view models are resolved by Hilt's fragment factory, which wraps the superclass factory.
 */
package com.dordefen.menupilot.batch;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import dagger.hilt.internal.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.batch.listeners.PrintCallback;

public abstract class Hilt_BatchPrintFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Lazily built from the host context, then kept for every later getContext and inflater call.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix result; when true, getContext keeps handing out the cached
     * wrapper after the host context is cleared.
     */
    public boolean isHiltContext;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_BatchPrintFragment() {
    }

    public Hilt_BatchPrintFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Context getContext() {
        // Without a host context, and with the flag off, the fragment reports no context rather
        // than building a wrapper.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // First read without the lock, then re-checked under componentLock, so only one
        // FragmentComponentManager is ever stored.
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
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The check fails if the fragment was kept across an activity change, because the cached
        // wrapper would still name the earlier activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        // Inject dependencies only once per instance
        if (!injected) {
            // The flag is set before handlePrint runs, so a nested or repeated attach cannot hand
            // the fragment over twice.
            injected = true;
            ((PrintCallback) generatedComponent()).handlePrint(((BatchPrintFragment) this));
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Once handlePrint has run for this instance, this overload only refreshes the wrapper on
        // later attaches.
        if (!injected) {
            injected = true;
            ((PrintCallback) generatedComponent()).handlePrint(((BatchPrintFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives inflated views the wrapper as their context, so they reach the
        // same component as the fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
