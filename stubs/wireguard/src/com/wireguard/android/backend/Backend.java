// Stand-in for the WireGuard Android library: what sets a tunnel's state.
package com.wireguard.android.backend;

import com.wireguard.config.Config;

public interface Backend {
    /**
     * Only setState; WireGuard's Backend also reports state and statistics.
     */
    Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception;
}
