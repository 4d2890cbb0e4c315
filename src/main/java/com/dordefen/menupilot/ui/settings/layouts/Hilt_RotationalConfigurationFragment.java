/*
 * Injects dependencies into the rotational configuration fragment through Hilt and supplies
 * Hilt-aware contexts to it. On the first attach or getContext call a ContextWrapper is built
 * through FragmentComponentManager and kept. getContext and onGetLayoutInflater both return
 * contexts bound to this fragment's component. generatedComponent creates one
 * FragmentComponentManager lazily, and because both onAttach overloads check the injected flag,
 * the component's inject runs at most once per instance. The default ViewModel factory comes from
 * Hilt's fragment factory built over the platform default factory.
 */
package com.dordefen.menupilot.ui.settings.layouts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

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

import ui.layouts.RotationalConfigurationComponent;

public abstract class Hilt_RotationalConfigurationFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Cached after its first creation in ensureContextWrapper; onAttach(Activity) checks its
    * activity against the activity being attached.
    */
   public ContextWrapper contextWrapper;
   /**
    * Assigned from FragmentGetContextFix when the wrapper is made; while true, getContext returns
    * the wrapper even once super.getContext() is null.
    */
   public boolean hasHiltContext;
   /**
    * The volatile modifier lets the first, unlocked null check in generatedComponent read a
    * completely built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Checked by both onAttach overloads so that a repeat attach does not inject again.
    */
   public boolean injected = false;

   @Override
   public final Context getContext() {
      // This returns null only if super.getContext() is null and hasHiltContext is false. Otherwise it
      // returns the wrapper built on first use, which stays fixed even if super.getContext() changes.
      if (super.getContext() == null && !this.hasHiltContext) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   /**
    * Only acts while the wrapper is null, so the first base context stays in use; onAttach calls
    * it after super.onAttach, when the host context is set.
    */
   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // The volatile field plus the re-check under the lock ensure a single FragmentComponentManager per fragment, even
      // with concurrent callers.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   @CallSuper
   @MainThread
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // The check is satisfied when no wrapper exists or when FragmentComponentManager.findActivity(wrapper) is this same
      // activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Placed after the activity check, so a wrapper from an earlier, different activity fails
      // there before it could be reused.
      this.ensureContextWrapper();
      if (!this.injected) {
         // The flag is raised before the component is retrieved, so a second attach through either
         // overload does not inject.
         this.injected = true;
         RotationalConfigurationComponent component = (RotationalConfigurationComponent) this.generatedComponent();
         RotationalConfigurationFragment fragment = (RotationalConfigurationFragment) this;
         component.inject();
      }
   }

   @Override
   @CallSuper
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Same steps as the Activity overload, minus the activity comparison.
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         RotationalConfigurationComponent component = (RotationalConfigurationComponent) this.generatedComponent();
         RotationalConfigurationFragment fragment = (RotationalConfigurationFragment) this;
         component.inject();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The cloned inflater carries a Hilt wrapper, so views inflated for this fragment get a
      // context tied to its component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory is built from this fragment and the platform default factory.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
