/*
 * Hilt base class for the item search fragment. The first attach wraps the host context in a
 * wrapper bound to this fragment and injects the fragment through ItemSearchFragmentInjector.
 * Later attaches reuse that wrapper and skip injection. getContext returns the wrapper, the layout
 * inflater is cloned over a similar wrapper, and the default ViewModel factory is Hilt's.
 * generatedComponent builds its FragmentComponentManager once, using double-checked locking on
 * componentLock.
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

import iteminjectors.ItemSearchFragmentInjector;

public abstract class Hilt_ItemSearchFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Kept across detach and re-attach; the check in onAttach ensures it still matches the current
   * activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Captured once with the wrapper; controls whether getContext hides the wrapper after the base
   * context is lost.
   */
  public boolean contextInjected;

  /**
   * Volatile so that reading it without the lock never sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards the single injection, shared by the Activity and Context variants of onAttach.
   */
  public boolean injected = false;

  public Hilt_ItemSearchFragment() {
  }

  public Hilt_ItemSearchFragment(int layoutId) {
    super(layoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    // Base-class attach bookkeeping
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // This holds only for the first attach or a repeat attach where FragmentComponentManager.b of the wrapper is this
    // activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Must run before generatedComponent, so the wrapper already exists when the component is
    // first requested.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ItemSearchFragmentInjector) (generatedComponent())).injectItemSearchFragment((ItemSearchFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ItemSearchFragmentInjector) (generatedComponent())).injectItemSearchFragment((ItemSearchFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // Gives null, like a plain fragment, when not attached and the Hilt flag is off; otherwise it
    // returns the cached wrapper.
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
      // Built only when missing, so a later change of base context does not replace it.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the generated component, creating the component manager on first use.
   */
  @Override
  public final Object generatedComponent() {
    // Lock is taken only on the first calls while the manager is null; the inner check makes
    // creation happen exactly once.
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
    // Views inflated by the search fragment receive this fragment-bound context through the cloned
    // inflater.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
