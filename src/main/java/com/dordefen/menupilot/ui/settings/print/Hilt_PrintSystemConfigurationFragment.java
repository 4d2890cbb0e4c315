/*
 * Injects dependencies into the print settings fragment through Hilt and supplies it with
 * Hilt-aware contexts. A ContextWrapper is built through FragmentComponentManager on the first
 * attach or getContext call and cached. getContext and onGetLayoutInflater return contexts tied to
 * the fragment's component. generatedComponent lazily makes one FragmentComponentManager; its
 * component is cast to PrintSettingsCallback and onPrintSettingsOpened receives the fragment once
 * per instance, guarded by the injected flag. The default ViewModel factory is Hilt's fragment
 * factory over the platform default.
 */
package com.dordefen.menupilot.ui.settings.print;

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

import app.printing.PrintSettingsCallback;

public abstract class Hilt_PrintSystemConfigurationFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   /**
    * Built once; onAttach(Activity) compares its activity with the one being attached.
    */
   public ContextWrapper contextWrapper;
   /**
    * From FragmentGetContextFix at wrapper creation; when true, getContext keeps returning the
    * wrapper after super.getContext() goes null.
    */
   public boolean hasHiltContext;
   /**
    * volatile so the unlocked check in generatedComponent reads a fully built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Shared by both onAttach overloads, so onPrintSettingsOpened runs only on the first attach.
    */
   public boolean injected = false;

   @Override
   public final Context getContext() {
      // This is null only while super.getContext() is null and hasHiltContext is false. Otherwise it
      // returns the wrapper from first use, even if super.getContext() changes later.
      if (super.getContext() == null && !this.hasHiltContext) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   /**
    * Keeps the first base context because it acts only while the wrapper is null; onAttach calls
    * it after super.onAttach.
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
      // With the volatile field and the second check inside the lock, exactly one FragmentComponentManager is created.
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
      // Follows the activity check, so a wrapper from another activity is rejected, not reused.
      this.ensureContextWrapper();
      if (!this.injected) {
         // Set before the callback, so any later attach skips onPrintSettingsOpened.
         this.injected = true;
         ((PrintSettingsCallback) this.generatedComponent()).onPrintSettingsOpened((PrintSystemConfigurationFragment) this);
      }
   }

   @Override
   @CallSuper
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Same order as the Activity overload, without comparing activities.
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((PrintSettingsCallback) this.generatedComponent()).onPrintSettingsOpened((PrintSystemConfigurationFragment) this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated for this fragment get a context wrapped for its component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Built from this fragment and the platform default factory.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
