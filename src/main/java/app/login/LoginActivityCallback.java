/*
 * Interface with one method, attachTo, that receives a LoginActivity.
 */
package app.login;

import com.dordefen.menupilot.login.LoginActivity;

public interface LoginActivityCallback {

  void attachTo(LoginActivity activity);
}
