package com.dordefen.menupilot.ui.recipe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.l_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import checks.ContextWrapperChecks;

import component.ComponentProvider;

import app.nav.RecipeVideosFragmentComponent;

import viewmodel.FragmentViewModelFactories;

/**
 * Caches one component manager and one wrapped context per fragment instance; attach casts this to
 * RecipeVideosFragment.
 */
public abstract class Hilt_RecipeVideosFragment extends Fragment implements ComponentProvider {
  /**
   * Volatile, so a manager published inside the lock is seen by callers that read it outside the
   * lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Set once the component has been asked to handle this fragment, so it happens only once.
  public boolean injected = false;

  public Hilt_RecipeVideosFragment() {
    super();
  }

  public ViewComponentManager$FragmentContextWrapper contextWrapper;

  public boolean hasParentContext;

  @Override
  public final Context U() {
    // Falls through to build the wrapper whenever a base context exists, or a parent context was
    // recorded earlier.
    if (super.U() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built once; the field keeps the first base context even if super.U() later returns
      // another.
      contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.U(), this);
      hasParentContext = ContextWrapperChecks.isParentContext(super.U());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @CallSuper
  @MainThread
  @Override
  public final void o0(@NonNull Activity activity) {
    Q = true;
    ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
    l_2.h(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // The flag is set before inject(), so a failing call is not retried on the other attach path.
    if (!injected) {
      injected = true;
      RecipeVideosFragmentComponent component = (RecipeVideosFragmentComponent) generatedComponent();
      RecipeVideosFragment fragment = (RecipeVideosFragment) this;
      component.inject();
    }
  }

  @CallSuper
  @Override
  public final void p0(@NonNull Context context) {
    // Super must run first; otherwise super.U() may still be null when the wrapper is created.
    super.p0(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      RecipeVideosFragmentComponent component = (RecipeVideosFragmentComponent) generatedComponent();
      RecipeVideosFragment fragment = (RecipeVideosFragment) this;
      component.inject();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater w0(@Nullable Bundle savedInstanceState) {
    LayoutInflater localInflater = super.w0(savedInstanceState);
    // Inflated views get a wrapper around the inflater, built anew on every call.
    return localInflater.cloneInContext(
        new ViewComponentManager$FragmentContextWrapper(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory y() {
    return FragmentViewModelFactories.createFactory(this, super.y());
  }
}
