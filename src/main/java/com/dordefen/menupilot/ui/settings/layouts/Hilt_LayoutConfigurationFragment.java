/*
 * Injects dependencies into the layout configuration fragment through Hilt and supplies it with
 * Hilt-aware contexts. The first attach or getContext call builds a ContextWrapper through
 * FragmentComponentManager and caches it. getContext and onGetLayoutInflater then hand out
 * contexts tied to this fragment's component. generatedComponent creates a single
 * FragmentComponentManager on first use, and both onAttach overloads share the injected flag, so
 * the component's inject runs at most once per instance. The default ViewModel factory is obtained
 * from Hilt's fragment factory, which is given the platform default factory.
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

import ui.layouts.LayoutConfigurationComponent;

public abstract class Hilt_LayoutConfigurationFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Built once by ensureContextWrapper and then reused; onAttach(Activity) compares the activity
    * behind it with the newly attached one.
    */
   public ContextWrapper contextWrapper;
   /**
    * Set from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
    * returning the wrapper even after super.getContext() becomes null.
    */
   public boolean hasHiltContext;
   /**
    * Declared volatile so the unlocked null check in generatedComponent sees a fully constructed
    * manager published by another thread.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Shared by both onAttach overloads so injection is not repeated when the fragment is attached
    * again.
    */
   public boolean injected = false;

   @Override
   public final Context getContext() {
      // Returns null only while super.getContext() is null and hasHiltContext is false. Otherwise it
      // returns the wrapper built on first use, even if super.getContext() later changes.
      if (super.getContext() == null && !this.hasHiltContext) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   /**
    * Does nothing once a wrapper exists, so the wrapper keeps the first base context it saw;
    * onAttach calls this after super.onAttach so the base context comes from the attached host.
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
      // The field is volatile and is checked again inside the lock, so only one FragmentComponentManager is ever
      // created, even under concurrent calls.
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
      // The check holds when no wrapper exists yet or when FragmentComponentManager.findActivity(wrapper) is this same activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Runs only after the check above, so a wrapper left from a different activity fails the
      // check instead of being reused.
      this.ensureContextWrapper();
      if (!this.injected) {
         // The flag is set before the component is fetched, so a later attach through either
         // overload skips injection.
         this.injected = true;
         LayoutConfigurationComponent component = (LayoutConfigurationComponent) this.generatedComponent();
         LayoutConfigurationFragment fragment = (LayoutConfigurationFragment) this;
         component.inject();
      }
   }

   @Override
   @CallSuper
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Same order as the Activity overload, but there is no activity comparison.
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         LayoutConfigurationComponent component = (LayoutConfigurationComponent) this.generatedComponent();
         LayoutConfigurationFragment fragment = (LayoutConfigurationFragment) this;
         component.inject();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater is cloned with a Hilt context wrapper, so views inflated for this fragment
      // receive a context tied to the fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The platform default factory is passed to Hilt's fragment factory together with this
      // fragment.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
