/*
 * Lets the recipe instruction fragment reach its dependency-injection component. Whichever
 * onAttach runs first builds a context wrapper from the host context and hands the fragment, once,
 * to the component's onInstructionClick. After that, getContext and the layout inflater use that
 * wrapper, and the default ViewModel factory is routed through the component as well. The
 * component manager is created lazily behind a lock and then reused.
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

import app.nav.InstructionClickListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RecipeInstructionFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
   * to every thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Set once the component has been asked to handle this fragment, so it happens only once.
  public boolean injected = false;

  public Hilt_RecipeInstructionFragment() {
    super();
  }

  public ContextWrapper contextWrapper;

  public boolean hasParentContext;

  @Override
  public final Context getContext() {
    // Returns null only when there is no base context and hasParentContext is false; otherwise the
    // wrapper is built if needed and returned.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded once, from the base context present when the wrapper was first built. It lets U()
      // keep returning the wrapper after super.getContext() becomes null.
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Only the first thread to reach here inside the lock creates the manager; later ones find
        // it already set.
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
    // A wrapper built during an earlier attach must resolve to this same activity, or checkState
    // fails.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    if (!injected) {
      // Set before the component call, so even if that call throws, a later attach will not repeat
      // it.
      injected = true;
      ((InstructionClickListener) generatedComponent()).onInstructionClick((RecipeInstructionFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Both overloads may run for a single attach; the injected flag keeps the component call to
    // one.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((InstructionClickListener) generatedComponent()).onInstructionClick((RecipeInstructionFragment) this);
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps a new context around the inflater so inflated views see the component-aware
    // context.
    return localInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory from super.getDefaultViewModelProviderFactory() rather than replacing it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
