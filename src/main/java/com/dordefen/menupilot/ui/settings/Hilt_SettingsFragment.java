/*
 * Lets the settings fragment obtain its dependency-injection component when attached. The first
 * attach builds a context wrapper from the host context and passes the fragment, once only, to the
 * component's onSettingsAttached. After that, getContext and the layout inflater return or use
 * that wrapper. The component manager is built lazily under a lock and reused, and default
 * ViewModel creation goes through the component's factory.
 */
package com.dordefen.menupilot.ui.settings;

import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import dagger.hilt.internal.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import app.settings.SettingsListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SettingsFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so generatedComponent can read it without locking once another thread has set it.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Set once the component has been asked to handle this fragment, so it happens only once.
  public boolean injected = false;

  public Hilt_SettingsFragment() {
    super();
  }

  public Hilt_SettingsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public ContextWrapper contextWrapper;

  /**
   * Recorded when the wrapper is first built; if true, getContext still returns the wrapper after
   * super.getContext() goes null.
   */
  public boolean hasParentContext;

  @Override
  public final Context getContext() {
    // Null here means the fragment is not attached and no flag keeps the wrapper; the wrapper is
    // never built in this case.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The inner check stops a second manager being made when two threads pass the outer check
        // together.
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
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper kept from an earlier attach must lead back to this activity, or the state check
    // fails with this message.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // The flag is checked and set before the component call, so either onAttach overload triggers
    // it only once per instance.
    if (!injected) {
      injected = true;
      ((SettingsListener) generatedComponent()).onSettingsAttached((SettingsFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    // Must come first so super.getContext() has the base context when ensureContextWrapper builds
    // from it.
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((SettingsListener) generatedComponent()).onSettingsAttached((SettingsFragment) this);
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper on each call makes inflated views see the component-aware context.
    return localInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The factory built here wraps, rather than replaces, the one from super.getDefaultViewModelProviderFactory().
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
