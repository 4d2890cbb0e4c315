package app.signin.model;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback interface; SignInCallbacksStub sends transaction code 8 to it.
 */
public interface SignInCallbacks extends IInterface {

    /** Called with the result of a sign-in request. */
    void onSignInResult(SignInResponse response)
            throws RemoteException;
}
