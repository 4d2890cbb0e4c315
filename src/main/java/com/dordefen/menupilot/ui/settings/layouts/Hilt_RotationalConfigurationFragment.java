package com.dordefen.menupilot.ui.settings.layouts;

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

import dc.a_2;

import hc.b_2;

import ui.layouts.RotationalConfigurationComponent;

public abstract class Hilt_RotationalConfigurationFragment extends Fragment implements b_2 {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   public boolean hasHiltContext;
   public volatile f_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Context U() {
      // This returns null only if super.U() is null and hasHiltContext is false. Otherwise it
      // returns the wrapper built on first use, which stays fixed even if super.U() changes.
      if (super.U() == null && !this.hasHiltContext) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         Context context = super.U();
         this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
         this.hasHiltContext = a_2.a(super.U());
      }

   }

   @Override
   public final Object o() {
      // The volatile field plus the re-check under the lock ensure a single f_2 per fragment, even
      // with concurrent callers.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new f_2(this);
            }
         }
      }
      return this.componentManager.o();
   }

   @Override
   @CallSuper
   @MainThread
   public final void o0(Activity activity) {
      this.Q = true;
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
      // The check is satisfied when no wrapper exists or when f_2.b(wrapper) is this same
      // activity.
      l_2.h(wrapper == null || f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      // Because the flag is set first, o0 and p0 inject at most once between them. The casts
      // require a RotationalConfigurationFragment instance.
      if (!this.injected) {
         this.injected = true;
         RotationalConfigurationComponent component = (RotationalConfigurationComponent) this.o();
         RotationalConfigurationFragment fragment = (RotationalConfigurationFragment) this;
         component.inject();
      }
   }

   @Override
   @CallSuper
   public final void p0(Context context) {
      super.p0(context);
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         RotationalConfigurationComponent component = (RotationalConfigurationComponent) this.o();
         RotationalConfigurationFragment fragment = (RotationalConfigurationFragment) this;
         component.inject();
      }
   }

   @Override
   public final LayoutInflater w0(Bundle bundle) {
      LayoutInflater inflater = super.w0(bundle);
      // Every call clones the inflater with a fresh wrapper instead of changing the inflater from
      // super.
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   @Override
   public final i0_2.b_2 y() {
      return fc.a_2.b(this, super.y());
   }
}
