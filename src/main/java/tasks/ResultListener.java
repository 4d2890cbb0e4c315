package tasks;

import data.Payload;

/**
 * What ResultDispatcher tells: the result, or the exception in its place.
 */
public interface ResultListener {
    void onSuccess(Payload result);

    void onError(Exception e);
}
