/*
 * Wires the location configuration fragment into Hilt and supplies it with Hilt-aware contexts.
 * The first attach or getContext call creates a ContextWrapper through FragmentComponentManager
 * and caches it. getContext and onGetLayoutInflater return contexts tied to the fragment's
 * component. generatedComponent lazily makes one FragmentComponentManager, whose component is cast
 * to LocationCallback and given the fragment through handleFragment once per instance, guarded by
 * the injected flag. The default ViewModel factory comes from Hilt's fragment factory over the
 * platform default.
 */
package com.dordefen.menupilot.ui.settings.location;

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

import locationsettings.LocationCallback;

public abstract class Hilt_LocationConfigurationFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   /**
    * Created once and reused; onAttach(Activity) matches its activity against the newly attached
    * one.
    */
   public ContextWrapper contextWrapper;
   /**
    * Read from FragmentGetContextFix when the wrapper is created; when true, getContext returns
    * the wrapper even after super.getContext() is null.
    */
   public boolean hasHiltContext;
   /**
    * volatile so the unlocked check in generatedComponent sees a complete manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Shared by both onAttach overloads, so handleFragment is called only on the first attach.
    */
   public boolean injected = false;

   @Override
   public final Context getContext() {
      // The result is null only while super.getContext() is null and hasHiltContext is false. After that,
      // the first-built wrapper is returned, even if super.getContext() later differs.
      if (super.getContext() == null && !this.hasHiltContext) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   /**
    * Skips work once a wrapper exists, so the first base context is kept; called after
    * super.onAttach.
    */
   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         this.hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking on the volatile field means only one FragmentComponentManager is ever created.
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
      // This holds only if there is no wrapper yet or FragmentComponentManager.findActivity(wrapper) is this activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Runs after the activity check, so a wrapper from another activity is rejected instead of
      // reused.
      this.ensureContextWrapper();
      if (!this.injected) {
         // Set before handleFragment, so a later attach through either overload does not call it
         // again.
         this.injected = true;
         ((LocationCallback) this.generatedComponent()).handleFragment((LocationConfigurationFragment) this);
      }
   }

   @Override
   @CallSuper
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Same sequence as the Activity overload, without the activity comparison.
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((LocationCallback) this.generatedComponent()).handleFragment((LocationConfigurationFragment) this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Inflated views get a context wrapped for this fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Built from this fragment and the platform default factory.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
