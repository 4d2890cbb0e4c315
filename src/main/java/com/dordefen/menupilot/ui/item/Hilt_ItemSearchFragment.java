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

import iteminjectors.ItemSearchFragmentInjector;

/**
 * Base for ItemSearchFragment. It attaches once, injects once, and wraps the fragment's context.
 */
public abstract class Hilt_ItemSearchFragment extends Fragment implements hc.b_2 {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextInjected;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ItemSearchFragment() {
  }

  public Hilt_ItemSearchFragment(int layoutId) {
    super(layoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public final void o0(Activity activity) {
    // Base-class attach bookkeeping, done in place of the superclass call
    Q = true;
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // This holds only for the first attach or a repeat attach where f_2.b of the wrapper is this
    // activity.
    l_2.h(wrapper == null || f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      // The flag is raised before injecting, so the two attach paths can't both inject, and a
      // failed injection stays skipped.
      injected = true;
      ((ItemSearchFragmentInjector) (o())).injectItemSearchFragment((ItemSearchFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void p0(Context context) {
    super.p0(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ItemSearchFragmentInjector) (o())).injectItemSearchFragment((ItemSearchFragment) this);
    }
  }

  @Override
  public final Context U() {
    // A null base context with no injected context yields null instead of a wrapper.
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
      // Fixed at first wrapper creation and not refreshed afterwards.
      contextInjected = dc.a_2.a(super.U());
    }
  }

  /**
   * Returns the generated component, creating the component manager on first use.
   */
  @Override
  public final Object o() {
    // The lock stops concurrent first calls from building two managers, and volatile publishes the
    // one that wins.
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
    // A new wrapper per inflater, separate from contextWrapper.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }
}
