/*
 * Non-abstract subclass that adds nothing to SignInCallbacksStub.
 */
package app.signin.model;

public class SignInCallbacksImpl extends SignInCallbacksStub {
}
