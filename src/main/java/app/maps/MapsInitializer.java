package app.maps;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.gson.internal.ObjectConstructor;

import fd.h0_2;
import fd.n0_2;
import fd.o0_2;

import java.util.ArrayList;
import java.util.Objects;

import kd.q;

import maps.ipc.BitmapDescriptorFactoryDelegate;

import n7.r_2;
import n7.s_2;

import app.parcel.support.p_2;

import textutils.StringUtils2;

import v7.h_2;

/**
 * One-time maps initialization together with shared state symbols; also constructs empty lists
 * and serves as a task continuation that yields null.
 */
public final class MapsInitializer implements ObjectConstructor, v7.a_2 {

    /**
     * Shared constant symbols; they are created once and compared by reference.
     */
    public static final q COMPLETING_ALREADY  = new q("COMPLETING_ALREADY");
    public static final q COMPLETING_WAITING_CHILDREN  = new q("COMPLETING_WAITING_CHILDREN");
    public static final q COMPLETING_RETRY  = new q("COMPLETING_RETRY");
    public static final q TOO_LATE_TO_CANCEL  = new q("TOO_LATE_TO_CANCEL");

    public static final q SEALED  = new q("SEALED");
    public static final h0_2 FALSE_RESULT = new h0_2(false);
    public static final h0_2 TRUE_RESULT = new h0_2(true);

    public static final MapsInitializer INSTANCE = new MapsInitializer();

    /**
     * A shared array of length zero.
     */
    public static final rc.c_2[] EMPTY_ARRAY = new rc.c_2[0];
    public static boolean initialized;

    /**
     * Returns the state held by a boxed state, or the value itself if it is not boxed.
     */
    public static final Object unwrapResult(Object state) {
        // Only an o0_2 whose a field is non-null gets unwrapped; anything else, including null, is
        // returned unchanged.
        o0_2 cin = state instanceof o0_2 ? (o0_2) state : null;
        if(cin != null) {
            n0_2 wrapper = cin.a;
            if(wrapper != null) {
                return wrapper;
            }
        } return state;
    }

    /**
     * Creates the maps delegates once.
     *
     * @param applicationContext
     * @return 0 on success, otherwise the Play services error code
     */
    public static synchronized int initialize(Context applicationContext) {
        p_2.k(applicationContext, "Context is null");
        // The method is synchronized, so concurrent callers cannot both get past this check.
        if (initialized) {
            // Already initialized.
            return ConnectionResult.SUCCESS;
        }

        s_2 factory;
        try {
            factory = r_2.b(applicationContext);
        } catch (GooglePlayServicesNotAvailableException e) {
            // The flag stays false here, so a later call tries again.
            return e.l;
        }

        try {
            n7.a_2 mapDelegate = factory.c();
            Objects.requireNonNull(mapDelegate, "null reference");
            com.google.gson.internal.b_2.q = mapDelegate;

            BitmapDescriptorFactoryDelegate factoryDelegate = factory.d();
            // A factory delegate that is already set is kept and not replaced.
            if (StringUtils2.factoryDelegate == null) {
                Objects.requireNonNull(factoryDelegate, "null reference");
                StringUtils2.factoryDelegate = factoryDelegate;
            }
        } catch (RemoteException e) {
            // RemoteException is checked, so it is wrapped in the unchecked
            // RuntimeRemoteException; initialized stays false.
            throw new RuntimeRemoteException(e);
        }

        // We've finished loading the maps successfully.
        initialized = true;
        return ConnectionResult.SUCCESS;
    }

    @Override
    public Object b(h_2 task) {
        // This continuation always yields null, whatever the task.
        return null;
    }

    @Override
    public Object construct() {
        // Each call returns a new mutable list.
        return new ArrayList();
    }
}
