/*
 * Hilt base class for the item list fragment. It keeps a lazily built component manager and a
 * context wrapper that is made once on the first attach. Injection through
 * ItemListFragmentInjector runs on that first attach only, whichever onAttach overload comes
 * first. The wrapped context is then returned by getContext and used by the layout inflater, and
 * ViewModels are made through Hilt's fragment factory. A repeat attach to a different activity
 * fails the precondition, since the old wrapper would be wrong for the new host.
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

import iteminjectors.ItemListFragmentInjector;

public abstract class Hilt_ItemListFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Fragment-bound wrapper around the host context, built on first attach and never rebuilt.
   */
  public ContextWrapper contextWrapper;

  /**
   * When true, getContext keeps returning the wrapper even once the underlying context has become
   * null.
   */
  public boolean contextInjected;

  /**
   * Volatile because generatedComponent reads it outside the lock before deciding whether to build
   * one.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped before the injection call, so injection is not run again on later attaches even if the
   * first attempt threw.
   */
  public boolean injected = false;

  public Hilt_ItemListFragment() {
  }

  public Hilt_ItemListFragment(int layoutId) {
    super(layoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    // Base-class attach bookkeeping
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // This passes when no wrapper exists yet, or when FragmentComponentManager.b of the wrapper matches the activity
    // being attached.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper is made before the component is requested, which keeps injection and later
    // getContext calls on the same wrapper.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ItemListFragmentInjector) (generatedComponent())).injectItemListFragment((ItemListFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ItemListFragmentInjector) (generatedComponent())).injectItemListFragment((ItemListFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // Null here means the fragment has no base context and the Hilt flag did not ask for the
    // wrapper to be kept.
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
      // Only the first call with a null wrapper builds it; with no base context yet, the wrapper
      // is built around null.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the generated component, creating the component manager on first use.
   */
  @Override
  public final Object generatedComponent() {
    // First check avoids locking once the manager exists; the second, under the lock, prevents two
    // managers from a race.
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
    // The inflater gets a wrapper around its own context, so views it inflates can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
