/*
 * Hilt base class for the item home fragment. Either onAttach overload creates a fragment-bound
 * context wrapper once, then injects the fragment through its component the first time only.
 * getContext and onGetLayoutInflater pass out that wrapper, and ViewModel creation goes through
 * Hilt's fragment factory. The FragmentComponentManager is built on first use of
 * generatedComponent under componentLock. Because state survives detach, re-attaching to a
 * different activity fails the check in onAttach.
 */
package com.dordefen.menupilot.ui.item;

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

import iteminjectors.ItemHomeFragmentInjector;

public abstract class Hilt_ItemHomeFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Null before the first attach; once set it is kept, so the fragment stays bound to the first
   * host it saw.
   */
  public ContextWrapper contextWrapper;

  /**
   * Decides whether getContext may still return the wrapper after the base context has become
   * null.
   */
  public boolean contextInjected;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Ensures injectItemHomeFragment runs only once across repeated attaches and both onAttach
   * overloads.
   */
  public boolean injected = false;

  public Hilt_ItemHomeFragment() {
  }

  public Hilt_ItemHomeFragment(int layoutId) {
    super(layoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    // Base-class attach bookkeeping
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach is accepted only while FragmentComponentManager.b of the wrapper is still this same activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Creating the wrapper before injection means anything injected that asks for the context
    // already gets the wrapped one.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ItemHomeFragmentInjector) (generatedComponent())).injectItemHomeFragment((ItemHomeFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ItemHomeFragmentInjector) (generatedComponent())).injectItemHomeFragment((ItemHomeFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // Returns null before any attach, and after detach unless the flag from ensureContextWrapper
    // is true.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read in the same step as the wrapper is built, so the flag and the wrapper always come
      // from the same base context.
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the generated component, creating the component manager on first use.
   */
  @Override
  public final Object generatedComponent() {
    // Unsynchronized fast path; only a null manager leads into the lock, where it is checked again
    // before being built.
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
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the inflater's settings but swaps its context for a wrapper bound to this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
