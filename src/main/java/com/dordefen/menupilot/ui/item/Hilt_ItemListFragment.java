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

import iteminjectors.ItemListFragmentInjector;

/**
 * Base for ItemListFragment. It guards attach, single injection and context wrapping.
 */
public abstract class Hilt_ItemListFragment extends Fragment implements hc.b_2 {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextInjected;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ItemListFragment() {
  }

  public Hilt_ItemListFragment(int layoutId) {
    super(layoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public final void o0(Activity activity) {
    // Base-class attach bookkeeping, done in place of the superclass call
    Q = true;
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // This passes when no wrapper exists yet, or when f_2.b of the wrapper matches the activity
    // being attached.
    l_2.h(wrapper == null || f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      // Set first, so injection runs once across both attach callbacks, with no retry if it
      // throws.
      injected = true;
      ((ItemListFragmentInjector) (o())).injectItemListFragment((ItemListFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void p0(Context context) {
    super.p0(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ItemListFragmentInjector) (o())).injectItemListFragment((ItemListFragment) this);
    }
  }

  @Override
  public final Context U() {
    // Before attach, with no injected context, null is returned instead of a wrapper.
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
    // Double-checked creation relies on the field being volatile so other threads see a fully
    // built manager.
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
    // Inflated views get a fresh wrapper around the inflater, bound to this fragment.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }
}
