// Stand-in for the WireGuard library: a tunnel's whole configuration.
package com.wireguard.config;

import java.util.ArrayList;
import java.util.List;

public final class Config {
    /**
     * No getters here; WireGuard's Config exposes getInterface and getPeers.
     */
    private final Interface anInterface;
    private final List<Peer> peers;

    private Config(Builder builder) {
        anInterface = builder.anInterface;
        peers = List.copyOf(builder.peers);
    }



    public static final class Builder {
        private Interface anInterface;
        private final List<Peer> peers = new ArrayList<>();

        public Builder setInterface(Interface anInterface) {
            this.anInterface = anInterface;
            return this;
        }

        public Builder addPeer(Peer peer) {
            peers.add(peer);
            return this;
        }

        public Config build() {
            if (anInterface == null) {
                throw new IllegalStateException("A config needs an interface");
            }
            return new Config(this);
        }
    }
}
