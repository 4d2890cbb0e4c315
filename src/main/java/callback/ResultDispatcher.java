/*
 * Holds a listener and a result payload, and reports to the listener either the error passed to
 * dispatch or, when that is null, the stored result.
 */
package callback;

import data.Payload;

import tasks.ResultListener;

public final class ResultDispatcher {
    public final ResultListener callback;

    public final Payload result;

    public ResultDispatcher(ResultListener callback, Payload result) {
        this.callback = callback;
        this.result = result;
    }

    public void dispatch(Exception e) {
        if (e != null) callback.onError(e);
        else callback.onSuccess(result);
    }
}
