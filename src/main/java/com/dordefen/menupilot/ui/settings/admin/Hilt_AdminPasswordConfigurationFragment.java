/*
 * Lets the admin password configuration fragment get its dependency-injection component. On the
 * first attach it builds a context wrapper from the host context and injects the fragment through
 * the component exactly once. Afterwards, getContext, the layout inflater and the default
 * ViewModel factory go through that wrapper or component. The component manager is made lazily
 * behind a lock and then reused.
 */
package com.dordefen.menupilot.ui.settings.admin;

import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import dagger.hilt.internal.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import admin.AdminPasswordConfigurationFragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AdminPasswordConfigurationFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile for the double-checked creation in generatedComponent; it is set once and not reset
   * in this class.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Set once the component has been asked to handle this fragment, so it happens only once.
  public boolean injected = false;

  public Hilt_AdminPasswordConfigurationFragment() {
    super();
  }

  public ContextWrapper contextWrapper;

  /**
   * When true, getContext keeps handing out the cached wrapper after super.getContext() returns
   * null; it is set only in ensureContextWrapper.
   */
  public boolean hasParentContext;

  @Override
  public final Context getContext() {
    // Before attach, with no base context and the flag false, callers get null and no wrapper is
    // created.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under componentLock so racing first calls create one manager, not two.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Any wrapper from an earlier attach must map to this same activity; otherwise checkState
    // fails with the message below.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // The flag is set before inject runs, so the two overloads together inject this instance only
    // once.
    if (!injected) {
      injected = true;
      ((AdminPasswordConfigurationFragmentComponent) generatedComponent()).inject((AdminPasswordConfigurationFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    // super.p0 runs first because the wrapper is created from super.getContext().
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((AdminPasswordConfigurationFragmentComponent) generatedComponent()).inject((AdminPasswordConfigurationFragment) this);
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps a new component-aware context around the inflater on each call, for views inflated
    // here.
    return localInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates to the Hilt fragment factory, passing the factory from super in to be wrapped.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
