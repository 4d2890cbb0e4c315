/*
 * Base class for the training instruction fragment: it makes the fragment its own Hilt component
 * holder and, on first attach, passes the fragment to the component's onFragmentReady. Each
 * onAttach overload calls initContextWrapper first and then makes that call once, guarded by the
 * injected flag. getContext and onGetLayoutInflater return contexts wrapped by
 * FragmentComponentManager. getDefaultViewModelProviderFactory wraps the superclass factory.
 */
package com.dordefen.menupilot.ui.training;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import app.training.ui.FragmentReadyListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TrainingInstructionFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Built once and never reset here, so it ties the fragment to the first host it was attached to.
   */
  public ContextWrapper contextWrapper;

  /**
   * When true, getContext keeps returning the wrapper after super.getContext() is null.
   */
  public boolean contextChecked;

  /**
   * Volatile so that the unlocked read in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Makes the onFragmentReady call happen at most once per instance.
   */
  public boolean injected = false;

  public Hilt_TrainingInstructionFragment() {}

  @Override
  public final Context getContext() {
    // Null only while super.getContext() is null and no check has passed; otherwise the wrapper.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  /**
   * Repeat calls do nothing once the wrapper exists.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Reads the flag from the context that was just wrapped.
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field: at most one FragmentComponentManager is ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Every caller receives the component through the one manager instance.
    return componentManager.generatedComponent();
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initContextWrapper runs, so only a wrapper from an earlier attach is checked
    // against the activity.
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes when no wrapper exists yet or FragmentComponentManager.b of the existing one is this activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      // Set before the call, so a repeated attach never calls onFragmentReady a second time, even
      // if the first call threw.
      injected = true;
      ((FragmentReadyListener) generatedComponent()).onFragmentReady((TrainingInstructionFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    // The super call runs first, so the wrapper is built from super.getContext() as it stands afterwards.
    super.onAttach(context);
    // Does nothing if an earlier attach already built the wrapper.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentReadyListener) generatedComponent()).onFragmentReady((TrainingInstructionFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone inflates views with a wrapper built from this inflater and fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Gives DefaultViewModelFactories this fragment along with the superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
