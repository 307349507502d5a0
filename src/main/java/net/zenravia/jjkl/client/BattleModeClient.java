/*
 * Holds one client-wide Battle Mode flag; volatile makes each set visible to other threads.
 */
package net.zenravia.jjkl.client;

public final class BattleModeClient {

    private static volatile boolean on;

    private BattleModeClient() {}

    public static boolean on() {
        return on;
    }

    public static void set(boolean state) {
        on = state;
    }
}
