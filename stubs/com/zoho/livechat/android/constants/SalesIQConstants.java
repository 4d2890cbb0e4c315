/*
 * Stand-in for the embedded support-chat SDK's constants, which the tree lacks (the SDK's own
 * repository cannot be reached): the error codes that the chat server gives in its replies'
 * "error.code" (the stand-in chat server gives the same).
 */
package com.zoho.livechat.android.constants;

public final class SalesIQConstants {
    private SalesIQConstants() {
    }

    public static final class Error {
        public enum Codes {
            /** The conversation no longer exists on the server (it was deleted). */
            INVALID_CONVERSATION_ID(1404);

            public final int code;

            Codes(int code) {
                this.code = code;
            }
        }
    }
}
