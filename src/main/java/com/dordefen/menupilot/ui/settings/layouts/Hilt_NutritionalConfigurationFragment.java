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

import ui.layouts.NutritionalConfigurationComponent;

public abstract class Hilt_NutritionalConfigurationFragment extends Fragment implements b_2 {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   public boolean hasHiltContext;
   public volatile f_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Context U() {
      // This is null only while super.U() is null and hasHiltContext is false. Otherwise the
      // wrapper from the first call is returned, even if super.U() changes afterwards.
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
      // This uses double-checked locking on a volatile field, so exactly one f_2 is created per
      // fragment even when threads race here.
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
      // The check passes when there is no wrapper yet or when f_2.b(wrapper) is this activity.
      l_2.h(wrapper == null || f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      // The flag is set before injection, so whichever of o0 and p0 runs first is the only one
      // that injects. The casts fail unless this is a NutritionalConfigurationFragment.
      if (!this.injected) {
         this.injected = true;
         NutritionalConfigurationComponent component = (NutritionalConfigurationComponent) this.o();
         NutritionalConfigurationFragment fragment = (NutritionalConfigurationFragment) this;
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
         NutritionalConfigurationComponent component = (NutritionalConfigurationComponent) this.o();
         NutritionalConfigurationFragment fragment = (NutritionalConfigurationFragment) this;
         component.inject();
      }
   }

   @Override
   public final LayoutInflater w0(Bundle bundle) {
      LayoutInflater inflater = super.w0(bundle);
      // The inflater is cloned with a new wrapper on every call, so the inflater from super is not
      // altered.
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   @Override
   public final i0_2.b_2 y() {
      return fc.a_2.b(this, super.y());
   }
}
