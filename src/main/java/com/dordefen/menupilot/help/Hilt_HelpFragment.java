package com.dordefen.menupilot.help;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.appcompat.widget.l_2;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.i0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import dc.a_2;

import di.HelpFragment_GeneratedInjector;

import hc.b_2;

/**
 * Injection base for HelpFragment. It wraps the fragment context and injects exactly once on
 * whichever attach callback runs first.
 */
public abstract class Hilt_HelpFragment extends DialogFragment implements b_2 {
    public volatile f_2 componentManager;
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextWrapperReady;
    public boolean injected;
    public final Object componentManagerLock = new Object();

    public Hilt_HelpFragment() {
        injected = false;
    }

    public Hilt_HelpFragment(int i) {
        super(i);
        injected = false;
    }

    @Override
    public final Context U() {
        // Returns null before attach, meaning no base context and no ready wrapper. Otherwise the
        // wrapper is returned, never the raw context.
        if (super.U() == null && !contextWrapperReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * The wrapper is created once and reused. contextWrapperReady is set from a_2.a applied to the
     * base context at that moment.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.U(), this);
            contextWrapperReady = a_2.a(super.U());
        }
    }

    @Override
    public final Object o() {
        // Double-checked locking. The volatile field makes a manager built on one thread visible
        // on others, and the final lock keeps threads on one monitor.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.o();
    }

    @Override
    @CallSuper
    @MainThread
    public final void o0(Activity activity) {
        Q = true;
        ViewComponentManager$FragmentContextWrapper wrapper = contextWrapper;
        // The condition holds only if no wrapper exists yet or the existing one belongs to this
        // same activity.
        l_2.h(wrapper == null || f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The injected flag keeps injection to one run, since both attach callbacks can be called.
        if (!injected) {
            injected = true;
            HelpFragment_GeneratedInjector injector = (HelpFragment_GeneratedInjector) o();
            HelpFragment fragment = (HelpFragment) this;
            injector.injectHelpFragment();
        }
    }

    @Override
    @CallSuper
    public final void p0(Context context) {
        super.p0(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            HelpFragment_GeneratedInjector injector = (HelpFragment_GeneratedInjector) o();
            HelpFragment fragment = (HelpFragment) this;
            injector.injectHelpFragment();
        }
    }

    @Override
    public final LayoutInflater w0(Bundle bundle) {
        LayoutInflater result = super.w0(bundle);
        // Each inflater is cloned around a new wrapper that holds it and this fragment, so
        // inflated views get that wrapper as their context.
        return result.cloneInContext(new ViewComponentManager$FragmentContextWrapper(result, this));
    }

    @Override
    public final i0_2.b_2 y() {
        return fc.a_2.b(this, super.y());
    }
}
