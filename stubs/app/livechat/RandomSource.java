/*
 * Stand-in for the embedded support-chat SDK's shared random source, which the tree lacks (the SDK's
 * own repository cannot be reached).
 */
package app.livechat;

import java.util.Random;

public final class RandomSource {
    public static final Random random = new Random();

    private RandomSource() {
    }
}
