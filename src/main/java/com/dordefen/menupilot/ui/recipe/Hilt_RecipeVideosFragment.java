/*
 * Lets the recipe videos fragment get its dependency-injection component when it attaches.
 * Attaching builds a context wrapper once from the host context and then, only the first time,
 * calls inject() on the component. Afterwards, getContext, the layout inflater and the default
 * ViewModel factory all rely on that wrapper or component. The component manager is created on
 * demand under a lock and reused.
 */
package com.dordefen.menupilot.ui.recipe;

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

import app.nav.RecipeVideosFragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RecipeVideosFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile, because it is read without the lock on the fast path and written once inside
   * componentLock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Set once the component has been asked to handle this fragment, so it happens only once.
  public boolean injected = false;

  public Hilt_RecipeVideosFragment() {
    super();
  }

  public ContextWrapper contextWrapper;

  /**
   * Set from the flag check when the wrapper is first built; when true, getContext returns the
   * wrapper even once super.getContext() is null.
   */
  public boolean hasParentContext;

  @Override
  public final Context getContext() {
    // With no base context and the flag false, null is returned, so nothing ever wraps a missing
    // context.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built once; the field keeps the first base context even if super.getContext() later returns
      // another.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // A second null check after taking the lock, so concurrent first calls build only one
        // manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Every call after the first delegates to the same manager instance.
    return componentManager.generatedComponent();
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Checks that any earlier wrapper came from this same activity; otherwise the state check
    // fails.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      RecipeVideosFragmentComponent component = (RecipeVideosFragmentComponent) generatedComponent();
      // The cast is checked at runtime; a ClassCastException follows if this is not a
      // RecipeVideosFragment.
      RecipeVideosFragment fragment = (RecipeVideosFragment) this;
      component.inject();
    }
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    // Super must run first; otherwise super.getContext() may still be null when the wrapper is created.
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      RecipeVideosFragmentComponent component = (RecipeVideosFragmentComponent) generatedComponent();
      RecipeVideosFragment fragment = (RecipeVideosFragment) this;
      component.inject();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a new wrapper so layouts inflated here see the component-aware
    // context.
    return localInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The factory from super is passed in and wrapped, not discarded.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
