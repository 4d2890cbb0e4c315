/*
 * Dispatches incoming binder transactions by code: each known code unparcels its arguments in
 * order, only code 8 reaches onSignInResult, and every handled code replies with no exception. The
 * interface name string is handed to the superclass constructor.
 */
package app.signin.model;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Binder stub for the sign-in callbacks; only the sign-in result is forwarded,
 * the other transactions are read and discarded.
 */
public abstract class SignInCallbacksStub extends e7.b_2 implements SignInCallbacks {

    @Override
    public final boolean S0(int code, Parcel data, Parcel reply) throws RemoteException {
        // Unknown codes return false and write no reply; codes 3, 4, 6, 7 and 9 still read their
        // arguments in the order they were written before dropping them.
        switch (code) {
            case 3: {
                p6.b_2 connectionResult = e7.c_2.a(data, p6.b_2.CREATOR);
                ResolutionResult resolutionResult = e7.c_2.a(data, ResolutionResult.CREATOR);
                break;
            }
            case 4: {
                Status status = e7.c_2.a(data, Status.CREATOR);
                break;
            }
            case 6: {
                Status status = e7.c_2.a(data, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = e7.c_2.a(data, Status.CREATOR);
                GoogleSignInAccount account = e7.c_2.a(data, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8:
                onSignInResult(e7.c_2.a(data, SignInResponse.CREATOR));
                break;
            case 9: {
                ScopeTokenResult scopeTokenResult = e7.c_2.a(data, ScopeTokenResult.CREATOR);
                break;
            }
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }
}
