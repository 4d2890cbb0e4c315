package com.dordefen.menupilot.ui.item;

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

import iteminjectors.ItemHomeFragmentInjector;

/**
 * Base for ItemHomeFragment. Injection happens on whichever attach callback runs first, and only
 * once.
 */
public abstract class Hilt_ItemHomeFragment extends Fragment implements hc.b_2 {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextInjected;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ItemHomeFragment() {
  }

  public Hilt_ItemHomeFragment(int layoutId) {
    super(layoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public final void o0(Activity activity) {
    // Base-class attach bookkeeping, done in place of the superclass call
    Q = true;
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A second attach is accepted only while f_2.b of the wrapper is still this same activity.
    l_2.h(wrapper == null || f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      // Set ahead of the injection call, so a throw leaves it set and no later attach retries.
      injected = true;
      ((ItemHomeFragmentInjector) (o())).injectItemHomeFragment((ItemHomeFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void p0(Context context) {
    super.p0(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ItemHomeFragmentInjector) (o())).injectItemHomeFragment((ItemHomeFragment) this);
    }
  }

  @Override
  public final Context U() {
    // No wrapper is built while both the base context is null and contextInjected is false.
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
      // Computed together with the wrapper from the same base context, and never recomputed.
      contextInjected = dc.a_2.a(super.U());
    }
  }

  /**
   * Returns the generated component, creating the component manager on first use.
   */
  @Override
  public final Object o() {
    // The volatile field and the lock mean at most one manager is ever created.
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
    // A per-call wrapper, not the cached contextWrapper.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }
}
