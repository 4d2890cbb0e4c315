/*
 * Mutable holder for a response payload and its integer code, filled by callers through the
 * setters; until then the code is 0 and the payload null.
 */
package com.jalvalia.android.impl;

import com.jalvalia.android.IResponse;

public class Response implements IResponse {

    private Object response;
    private int code;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public Object getResponse() {
        return response;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public void setResponse(Object response) {
        this.response = response;
    }

}
