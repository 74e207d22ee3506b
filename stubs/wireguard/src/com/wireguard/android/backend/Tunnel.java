// Stand-in for the WireGuard Android library (its GoBackend loads a native library that the JVM
// can't): a tunnel whose state a Backend sets.
package com.wireguard.android.backend;

public interface Tunnel {
    enum State { DOWN, TOGGLE, UP }

    String getName();

    void onStateChange(State newState);
}
