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

import historyinjectors.HistoryFragmentInjector;

/**
 * Base for HistoryFragment. Both attach callbacks share one wrapper and one injection flag.
 */
public abstract class Hilt_HistoryFragment extends Fragment implements hc.b_2 {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextInjected;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_HistoryFragment() {
  }

  public Hilt_HistoryFragment(int layoutId) {
    super(layoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public final void o0(Activity activity) {
    // Base-class attach bookkeeping, done in place of the superclass call
    Q = true;
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // This holds on first attach, or when f_2.b of the existing wrapper is this activity.
    l_2.h(wrapper == null || f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      // Marked before injecting, so a second attach callback never injects again, even after a
      // failed injection.
      injected = true;
      ((HistoryFragmentInjector) (o())).injectHistoryFragment((HistoryFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void p0(Context context) {
    super.p0(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((HistoryFragmentInjector) (o())).injectHistoryFragment((HistoryFragment) this);
    }
  }

  @Override
  public final Context U() {
    // With no base context and no injected context, this returns null rather than building a
    // wrapper.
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
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.U(), this);
      contextInjected = dc.a_2.a(super.U());
    }
  }

  /**
   * Returns the generated component, creating the component manager on first use.
   */
  @Override
  public final Object o() {
    // The volatile field plus the lock give exactly one manager, even when first calls race across
    // threads.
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
    // Views inflated through this inflater get a new wrapper bound to this fragment.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }
}
