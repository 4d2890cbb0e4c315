/*
 * Injects dependencies into the nutritional configuration fragment through Hilt and gives it
 * Hilt-aware contexts. A ContextWrapper is created through FragmentComponentManager on the first
 * attach or getContext call and then cached. Both getContext and onGetLayoutInflater return
 * contexts linked to this fragment's component. generatedComponent lazily builds one
 * FragmentComponentManager, and the injected flag shared by the two onAttach overloads limits the
 * component's inject call to once per instance. Hilt's fragment factory, given the platform
 * default factory, becomes the default ViewModel factory.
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

import ui.layouts.NutritionalConfigurationComponent;

public abstract class Hilt_NutritionalConfigurationFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Created once in ensureContextWrapper; onAttach(Activity) checks that its underlying activity
    * matches the one now attaching.
    */
   public ContextWrapper contextWrapper;
   /**
    * Taken from FragmentGetContextFix when the wrapper is created; if true, getContext still
    * returns the wrapper after super.getContext() turns null.
    */
   public boolean hasHiltContext;
   /**
    * volatile so a thread passing the unlocked null check in generatedComponent never sees a
    * partly constructed manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * One flag for both onAttach overloads, so re-attaching the fragment does not inject a second
    * time.
    */
   public boolean injected = false;

   @Override
   public final Context getContext() {
      // This is null only while super.getContext() is null and hasHiltContext is false. Otherwise the
      // wrapper from the first call is returned, even if super.getContext() changes afterwards.
      if (super.getContext() == null && !this.hasHiltContext) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   /**
    * Returns at once when the wrapper is already set, so the first base context is kept; onAttach
    * invokes it only after super.onAttach so the host context is available.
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
      // This uses double-checked locking on a volatile field, so exactly one FragmentComponentManager is created per
      // fragment even when threads race here.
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
      // The check passes when there is no wrapper yet or when FragmentComponentManager.findActivity(wrapper) is this activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Called after the activity check, so a wrapper belonging to another activity is rejected
      // rather than reused.
      this.ensureContextWrapper();
      if (!this.injected) {
         // Setting the flag before fetching the component means any later attach skips the inject
         // call.
         this.injected = true;
         NutritionalConfigurationComponent component = (NutritionalConfigurationComponent) this.generatedComponent();
         NutritionalConfigurationFragment fragment = (NutritionalConfigurationFragment) this;
         component.inject();
      }
   }

   @Override
   @CallSuper
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Follows the Activity overload's order without comparing activities.
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         NutritionalConfigurationComponent component = (NutritionalConfigurationComponent) this.generatedComponent();
         NutritionalConfigurationFragment fragment = (NutritionalConfigurationFragment) this;
         component.inject();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Cloning the inflater with a Hilt wrapper makes inflated views see a context bound to this
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory receives this fragment and the platform default factory.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
