/*
 * A user profile with getters and setters for name, contact details and id, plus roles, a token,
 * an update call that carries the editable fields and a password, and password recovery.
 */
package com.jalvalia.android.api;

import java.util.Set;

public interface IUser {
	String getUsername();

	String getLastName();

	String getFirstName();

	String getEmail();

	String getTelephoneNumber();

	String getUserId();

	String getNsToken();

	void update(String firstName, String lastName, String email, String telephone, String password) throws Exception;

	Set<String> getRoles();

	void setTelephoneNumber(String telephoneNumber);

	void setEmail(String email);

	void setUserName(String username);

	boolean recoverpassword(String username) throws JalvaliaException;

	void setFirstName(String firstName);

	void setLastName(String lastName);

	void setUserId(String userId);
}
