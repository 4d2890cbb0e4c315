/*
 * Hilt base class for the history fragment. The first attach builds one context wrapper bound to
 * this fragment and makes the component's one-time call on it, guarded by the injected flag. From
 * then on, getContext and the layout inflater expose that wrapper. The component manager behind
 * generatedComponent is created lazily under componentLock. A later attach must be to the same
 * activity, because the wrapper and injected state carry over between attaches.
 */
package com.dordefen.menupilot.ui.history;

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

import app.history.ui.HistoryCallback;

public abstract class Hilt_HistoryFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Created once on attach and reused afterwards; getContext returns it in place of the plain base
   * context.
   */
  public ContextWrapper contextWrapper;

  public boolean contextInjected;

  /**
   * Volatile so a manager set under the lock by one thread is seen fully built by another doing
   * the unlocked check.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Prevents the one-time call from running again when the fragment is re-attached or both
   * onAttach overloads fire.
   */
  public boolean injected = false;

  public Hilt_HistoryFragment() {
  }

  public Hilt_HistoryFragment(int layoutId) {
    super(layoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    // Base-class attach bookkeeping
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // This holds on first attach, or when FragmentComponentManager.b of the existing wrapper is this activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Must come before generatedComponent so the wrapper exists when the component is first
    // requested.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((HistoryCallback) (generatedComponent())).onHistorySelected((HistoryFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((HistoryCallback) (generatedComponent())).onHistorySelected((HistoryFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // Before attach, or after detach when the flag from ensureContextWrapper is false, there is no
    // context to wrap, so null is returned.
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
    // Only the first call does work; later calls keep the original base context even if
    // super.getContext() changes.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the generated component, creating the component manager on first use.
   */
  @Override
  public final Object generatedComponent() {
    // The lock is entered only while the manager is still null, and the repeat check inside stops
    // a second manager being created by a racing thread.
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
    // Views inflated through this inflater see the fragment-bound wrapper, so they can resolve
    // dependencies from this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
