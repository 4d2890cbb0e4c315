/*
 * Supplies the Hilt wiring for a DialogFragment: on first attach it builds a component through a
 * FragmentComponentManager, casts it to Callback and calls onUpdate once. It also swaps the
 * fragment's context and layout inflater for wrappers tied to that component. getContext and both
 * onAttach overloads go through initContextWrapper, which builds one wrapper per instance, and the
 * injected flag limits the callback to a single run however the fragment is attached. View models
 * from the default factory are resolved by Hilt's fragment factory, with the superclass factory
 * underneath.
 */
package com.dordefen.menupilot.Announcement;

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

import app.fragment.observers.Callback;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AnnouncementFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Built lazily by initContextWrapper and never reset here, so every later call reuses the
     * first wrapper.
     */
    public ContextWrapper contextWrapper;
    /**
     * Taken from the FragmentGetContextFix flag when the wrapper is built; while true, getContext
     * keeps returning the cached wrapper even after the host context is gone.
     */
    public boolean isHiltContext;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_AnnouncementFragment() {
    }

    public Hilt_AnnouncementFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Context getContext() {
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
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once a manager exists, and the
        // second null check inside the lock stops two first callers from each building one.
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
        // A retained fragment re-attached to a new activity would keep a wrapper bound to the old
        // one, so a cached wrapper whose activity differs from the incoming one fails this check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        // Inject dependencies only once per instance
        if (!injected) {
            injected = true;
            Callback callback = (Callback) generatedComponent();
            AnnouncementFragment fragment = (AnnouncementFragment) this;
            callback.onUpdate();
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        // super.onAttach(context) may already have run the Activity overload; the injected flag
        // then keeps onUpdate from running a second time.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            Callback callback = (Callback) generatedComponent();
            AnnouncementFragment fragment = (AnnouncementFragment) this;
            callback.onUpdate();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get the component-aware wrapper as their context
        // instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
