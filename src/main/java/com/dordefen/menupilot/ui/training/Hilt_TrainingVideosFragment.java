package com.dordefen.menupilot.ui.training;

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

import contexts.ContextWrapperChecks;

import components.ComponentProvider;

import traininginjectors.TrainingVideosFragment_GeneratedInjector;

import viewmodels.FragmentViewModelFactories;

/**
 * Injects itself once, from whichever of o0 or p0 runs first.
 */
public abstract class Hilt_TrainingVideosFragment extends Fragment implements ComponentProvider {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextChecked;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_TrainingVideosFragment() {}

  @Override
  public final Context U() {
    // Null only while super.U() is null and no check has passed; otherwise the wrapper.
    if (super.U() == null && !contextChecked) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    // Only the first call builds the wrapper and fixes contextChecked from super.U() at that
    // moment.
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.U(), this);
      contextChecked = ContextWrapperChecks.checkContext(super.U());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field: at most one f_2 is ever created, even under
    // racing threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new f_2(this);
        }
      }
    }
    return componentManager.o();
  }

  @CallSuper
  @MainThread
  @Override
  public final void o0(Activity activity) {
    Q = true;
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Passes when no wrapper exists yet or f_2.b of the existing one is this same activity.
    l_2.h(
        contextWrapper == null || f_2.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      // Set before injecting, so a failing injection is not retried by a later call.
      injected = true;
      TrainingVideosFragment_GeneratedInjector injector = (TrainingVideosFragment_GeneratedInjector) generatedComponent();
      // Checks the runtime type; the injector method takes no arguments.
      TrainingVideosFragment fragment = (TrainingVideosFragment) this;
      injector.injectTrainingVideosFragment();
    }
  }

  @CallSuper
  @Override
  public final void p0(Context context) {
    // The super call runs first, so the wrapper is built from super.U() as it stands afterwards.
    super.p0(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      TrainingVideosFragment_GeneratedInjector injector = (TrainingVideosFragment_GeneratedInjector) generatedComponent();
      // Checks the runtime type; the injector method takes no arguments.
      TrainingVideosFragment fragment = (TrainingVideosFragment) this;
      injector.injectTrainingVideosFragment();
    }
  }

  @Override
  public final LayoutInflater w0(Bundle savedInstanceState) {
    LayoutInflater inflater = super.w0(savedInstanceState);
    // A fresh wrapper around the inflater on each call, not the cached contextWrapper.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final i0_2.b_2 y() {
    return FragmentViewModelFactories.create(this, super.y());
  }
}
