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

import nav.InstructionClickListener;

import viewmodel.FragmentViewModelFactories;

/**
 * Every instance is cast to RecipeInstructionFragment on attach, so only that class may extend it.
 */
public abstract class Hilt_RecipeInstructionFragment extends Fragment implements ComponentProvider {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Set once the component has been asked to handle this fragment, so it happens only once.
  public boolean injected = false;

  public Hilt_RecipeInstructionFragment() {
    super();
  }

  public ViewComponentManager$FragmentContextWrapper contextWrapper;

  public boolean hasParentContext;

  @Override
  public final Context U() {
    if (super.U() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.U(), this);
      // Recorded once, from the base context present when the wrapper was first built. It lets U()
      // keep returning the wrapper after super.U() becomes null.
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
    // Condition: either no wrapper exists yet, or the attaching activity is the one the existing
    // wrapper resolves to.
    l_2.h(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // o0 and p0 both guard on this flag, so the component handles this fragment at most once per
    // instance.
    if (!injected) {
      injected = true;
      ((InstructionClickListener) generatedComponent()).onInstructionClick((RecipeInstructionFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void p0(@NonNull Context context) {
    // Super runs before ensureContextWrapper so the wrapper is built around the newly attached
    // context.
    super.p0(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((InstructionClickListener) generatedComponent()).onInstructionClick((RecipeInstructionFragment) this);
    }
  }

  @NonNull
  @Override
  public final LayoutInflater w0(@Nullable Bundle savedInstanceState) {
    LayoutInflater localInflater = super.w0(savedInstanceState);
    return localInflater.cloneInContext(
        new ViewComponentManager$FragmentContextWrapper(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory y() {
    // Wraps the default factory from super.y() rather than replacing it.
    return FragmentViewModelFactories.createFactory(this, super.y());
  }
}
