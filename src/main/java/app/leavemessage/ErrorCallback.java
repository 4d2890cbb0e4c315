/*
 * Lets a request report a failure as a chat id plus an integer error code.
 */
package app.leavemessage;

public interface ErrorCallback
{
    void onError(String chatId, int errorCode);
}
