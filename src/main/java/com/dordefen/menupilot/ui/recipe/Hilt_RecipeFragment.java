/*
 * Lets a recipe fragment obtain its dependency-injection component on attach. The first onAttach
 * builds a context wrapper from the host context and calls the component, once only. After that,
 * getContext, the layout inflater and the default ViewModel factory all work through that
 * component-aware wrapper. The component manager is built lazily and reused by every later
 * generatedComponent call.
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

import app.nav.RefreshListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RecipeFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a manager created under componentLock on one thread is seen fully built on
   * others; it stays null until generatedComponent first runs.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Set once the component has been asked to handle this fragment, so it happens only once.
  public boolean injected = false;

  public Hilt_RecipeFragment() {
    super();
  }

  public Hilt_RecipeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public ContextWrapper contextWrapper;

  /**
   * False until ensureContextWrapper runs; when true, getContext keeps returning the cached
   * wrapper even after super.getContext() becomes null.
   */
  public boolean hasParentContext;

  @Override
  public final Context getContext() {
    // Before attach both conditions hold, so null comes back and no wrapper is built from a
    // missing base context.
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
        // Rechecked inside the lock so two threads that both saw null do not each create a
        // manager.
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
    // An existing wrapper must belong to this same activity; attaching to a different one fails
    // with the message below.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // Both casts here throw ClassCastException if the component or this fragment is not of the
      // named type.
      RefreshListener component = (RefreshListener) generatedComponent();
      RecipeFragment fragment = (RecipeFragment) this;
      component.onRefresh2();
    }
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    // Runs first so super.getContext() holds a base context when the wrapper is built from it.
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      RefreshListener component = (RefreshListener) generatedComponent();
      RecipeFragment fragment = (RecipeFragment) this;
      component.onRefresh2();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call makes a fresh wrapper, so views inflated by this fragment get the component-aware
    // context.
    return localInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
