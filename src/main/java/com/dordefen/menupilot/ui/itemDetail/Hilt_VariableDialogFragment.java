/*
 * Injects the variable dialog, a DialogFragment, through Hilt. When the dialog attaches, it builds
 * the dialog's component and passes the dialog to bindVariableDialog. getContext and
 * onGetLayoutInflater return wrappers bound to this dialog, so context lookups and inflated views
 * resolve through that component. The component manager and the context wrapper are each created
 * once on first use and reused afterwards.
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
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import app.itemdetail.VariableDialogConsumer;

/**
 * Extends DialogFragment, unlike the other item-detail bases. The subclass must be
 * VariableDialogFragment because onAttach casts this to it.
 */
public abstract class Hilt_VariableDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before bindVariableDialog runs, so the bind happens at most once per instance even when
     * both onAttach overloads fire.
     */
    public boolean injected = false;

    public ContextWrapper contextWrapper;

    public boolean isHiltContext;

    @Override
    public final Context getContext() {
        // Null only when both the host context and isHiltContext are empty, as on every call
        // before the first attach. Once a wrapper exists and the flag is true, it outlives a
        // detach.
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
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids the lock after creation. The inner check keeps two threads from
        // each constructing a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public Hilt_VariableDialogFragment() {
        super();
    }

    @MainThread
    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity.
        ContextWrapper wrappedContext = contextWrapper;
        // Passes on first attach, when the wrapper is null. Throws IllegalStateException if a
        // later attach comes from a different activity than the one behind the existing wrapper.
        Preconditions.checkState(wrappedContext == null
                    || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((VariableDialogConsumer) generatedComponent()).bindVariableDialog(((VariableDialogFragment) this));
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((VariableDialogConsumer) generatedComponent()).bindVariableDialog(((VariableDialogFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the dialog-bound context, so views inflated here resolve through this
        // dialog's component while the superclass's inflater is left as is.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
