package com.dordefen.menupilot.ui.history;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.appcompat.widget.l_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.i0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import historyinjectors.HistoryDetailFragmentInjector;

/**
 * Base for HistoryDetailFragment. It attaches once, injects at most once, and hands out a context
 * wrapper tied to this fragment.
 */
public abstract class Hilt_HistoryDetailFragment extends Fragment implements hc.b_2 {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextInjected;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_HistoryDetailFragment() {
  }

  public Hilt_HistoryDetailFragment(int layoutId) {
    super(layoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public final void o0(Activity activity) {
    // Base-class attach bookkeeping, done in place of the superclass call
    Q = true;
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // The check passes on first attach, when no wrapper exists yet, or when f_2.b of the existing
    // wrapper is this same activity.
    l_2.h(wrapper == null || f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      // The flag is set before injecting, so the other attach path skips injection. If injection
      // throws, it is not retried.
      injected = true;
      HistoryDetailFragmentInjector injector = (HistoryDetailFragmentInjector) (o());
      // Checks that this instance is a HistoryDetailFragment
      HistoryDetailFragment fragment = (HistoryDetailFragment) this;
      injector.injectHistoryDetailFragment();
    }
  }

  @CallSuper
  @Override
  public final void p0(Context context) {
    super.p0(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      HistoryDetailFragmentInjector injector = (HistoryDetailFragmentInjector) (o());
      // Checks that this instance is a HistoryDetailFragment
      HistoryDetailFragment fragment = (HistoryDetailFragment) this;
      injector.injectHistoryDetailFragment();
    }
  }

  @Override
  public final Context U() {
    // Before attach, with no injected context, callers get null instead of a wrapper around a null
    // base.
    if (super.U() == null && !contextInjected) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final i0_2.b_2 y() {
    return fc.a_2.b(this, super.y());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built once, so later calls keep the first base context even if super.U() changes.
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.U(), this);
      contextInjected = dc.a_2.a(super.U());
    }
  }

  /**
   * Returns the generated component, creating the component manager on first use.
   */
  @Override
  public final Object o() {
    // Double-checked creation. Volatile makes the built manager visible to other threads, and the
    // lock stops two managers being built.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new f_2(this);
        }
      }
    }
    return componentManager.o();
  }

  @Override
  public final LayoutInflater w0(Bundle savedInstanceState) {
    LayoutInflater inflater = super.w0(savedInstanceState);
    // Each call makes a fresh wrapper, separate from contextWrapper, so inflated views see this
    // fragment.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }
}
