/*
 * Base class that connects the history detail fragment to Hilt. On attach it builds one context
 * wrapper tied to this fragment and runs member injection once. After that, getContext and
 * onGetLayoutInflater hand out that wrapped context, and the ViewModel factory is routed through
 * Hilt's default factories. The component manager is created lazily under componentLock, so
 * generatedComponent works from the first attach onward. Both onAttach overloads share the
 * injected flag, so whichever runs first injects and the later one skips.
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

import historyinjectors.HistoryDetailFragmentInjector;

public abstract class Hilt_HistoryDetailFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Wraps the host context so lookups made through it can reach this fragment's component; it
   * stays null until the first ensureContextWrapper call and is never replaced after that.
   */
  public ContextWrapper contextWrapper;

  /**
   * Set together with contextWrapper from the Hilt flag; when true, getContext keeps returning the
   * wrapper even after the base context has gone null.
   */
  public boolean contextInjected;

  /**
   * Volatile so the unlocked null check in generatedComponent sees a manager fully published by
   * another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Shared by both onAttach overloads so injection happens at most once per instance, even when
   * both run for one attach.
   */
  public boolean injected = false;

  public Hilt_HistoryDetailFragment() {
  }

  public Hilt_HistoryDetailFragment(int layoutId) {
    super(layoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    // Base-class attach bookkeeping
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The check passes on first attach, when no wrapper exists yet, or when FragmentComponentManager.b of the existing
    // wrapper is this same activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      HistoryDetailFragmentInjector injector = (HistoryDetailFragmentInjector) (generatedComponent());
      // Checks that this instance is a HistoryDetailFragment
      HistoryDetailFragment fragment = (HistoryDetailFragment) this;
      injector.injectHistoryDetailFragment();
    }
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      HistoryDetailFragmentInjector injector = (HistoryDetailFragmentInjector) (generatedComponent());
      // Checks that this instance is a HistoryDetailFragment
      HistoryDetailFragment fragment = (HistoryDetailFragment) this;
      injector.injectHistoryDetailFragment();
    }
  }

  @Override
  public final Context getContext() {
    // Null is returned only when the base context is gone and the flag read in
    // ensureContextWrapper was false; otherwise the cached wrapper comes back, possibly after
    // detach.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt create @HiltViewModel classes with injected dependencies, falling back to the
    // fragment's default factory for other ViewModels.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built once, so later calls keep the first base context even if super.getContext() changes.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the generated component, creating the component manager on first use.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while no manager exists, and the inner check
    // stops two threads from each building one.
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
    // The inflater is cloned over a component-aware wrapper, so views inflated by this fragment
    // get a context tied to it instead of the bare activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
