// Stand-in for the WireGuard Android library's GoBackend, the VPN device: it records each tunnel's
// state and tells the tunnel of a change, but moves no packets.
package com.wireguard.android.backend;

import android.content.Context;
import com.wireguard.config.Config;
import java.util.HashMap;
import java.util.Map;

public final class GoBackend implements Backend {
    private final Map<String, Tunnel.State> states = new HashMap<>();

    public GoBackend(Context context) {
    }

    @Override
    public synchronized Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) {
        Tunnel.State current = states.getOrDefault(tunnel.getName(), Tunnel.State.DOWN);
        if (state == Tunnel.State.TOGGLE) {
            state = current == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        }
        if (state == Tunnel.State.UP && config == null) {
            throw new IllegalArgumentException("Tunnel " + tunnel.getName() + " needs a config to go up");
        }
        if (state != current) {
            // Several tunnels may be up here; WireGuard's GoBackend takes the current one down
            // first.
            states.put(tunnel.getName(), state);
            tunnel.onStateChange(state);
        }
        return state;
    }

    /** The system's VPN service; prepare asks for the user's consent as android.net.VpnService does. */
    public static class VpnService extends android.net.VpnService {
    }
}
