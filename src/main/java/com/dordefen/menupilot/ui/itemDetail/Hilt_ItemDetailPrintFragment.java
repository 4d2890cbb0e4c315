/*
 * Injects the item-detail print fragment through Hilt. When the fragment attaches, it builds the
 * fragment's component and hands the fragment to bindPrintFragment. The context from getContext
 * and the inflater from onGetLayoutInflater are wrapped around this fragment, so both reach the
 * same component. The component manager is made lazily under componentLock, and the context
 * wrapper is made once and cached.
 */
package com.dordefen.menupilot.ui.itemDetail;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import app.itemdetail.PrintFragmentConsumer;

/**
 * Abstract. The subclass must be ItemDetailPrintFragment, since onAttach casts this to that type
 * before binding.
 */
public abstract class Hilt_ItemDetailPrintFragment extends Fragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Flipped before bindPrintFragment is called, so the bind happens at most once per instance
     * whichever onAttach overload runs first.
     */
    public boolean injected = false;

    public ContextWrapper contextWrapper;

    public boolean isHiltContext;

    @Override
    public final Context getContext() {
        // With no host context and isHiltContext false, which is the state before any attach, null
        // is returned. Otherwise the wrapper is built on demand and returned.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    // Lazily wraps the host context so that bindings can be resolved from it.
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Taken from the same host context as the wrapper. It controls whether getContext
            // still returns the cached wrapper after the host context goes away.
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips synchronisation after creation, and the
        // inner test stops a racing thread from building a second manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public Hilt_ItemDetailPrintFragment() {
        super();
    }

    @MainThread
    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity.
        ContextWrapper wrappedContext = contextWrapper;
        // A null wrapper means first attach and the check passes. A wrapper tied to another
        // activity makes checkState throw IllegalStateException.
        Preconditions.checkState(wrappedContext == null
                    || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((PrintFragmentConsumer) generatedComponent()).bindPrintFragment(((ItemDetailPrintFragment) this));
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((PrintFragmentConsumer) generatedComponent()).bindPrintFragment(((ItemDetailPrintFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
