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

import ui.layouts.LayoutConfigurationComponent;

public abstract class Hilt_LayoutConfigurationFragment extends Fragment implements b_2 {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   public boolean hasHiltContext;
   public volatile f_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Context U() {
      // Returns null only while super.U() is null and hasHiltContext is false. Otherwise it
      // returns the wrapper built on first use, even if super.U() later changes.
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
      // The field is volatile and is checked again inside the lock, so only one f_2 is ever
      // created, even under concurrent calls.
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
      // The check holds when no wrapper exists yet or when f_2.b(wrapper) is this same activity.
      l_2.h(wrapper == null || f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      // The flag is set before injecting, so o0 and p0 together inject only once per instance. The
      // casts require this object to be a LayoutConfigurationFragment.
      if (!this.injected) {
         this.injected = true;
         LayoutConfigurationComponent component = (LayoutConfigurationComponent) this.o();
         LayoutConfigurationFragment fragment = (LayoutConfigurationFragment) this;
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
         LayoutConfigurationComponent component = (LayoutConfigurationComponent) this.o();
         LayoutConfigurationFragment fragment = (LayoutConfigurationFragment) this;
         component.inject();
      }
   }

   @Override
   public final LayoutInflater w0(Bundle bundle) {
      LayoutInflater inflater = super.w0(bundle);
      // Each call clones the inflater with a fresh wrapper and leaves the inflater from super as
      // it was.
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   @Override
   public final i0_2.b_2 y() {
      return fc.a_2.b(this, super.y());
   }
}
