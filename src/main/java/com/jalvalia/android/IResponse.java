/*
 * Carries an integer response code and an untyped response object, each with a setter and a
 * getter.
 */
package com.jalvalia.android;

public interface IResponse {
	void setCode(int code);
	void setResponse(Object response);

	int getCode();

	Object getResponse();
}
