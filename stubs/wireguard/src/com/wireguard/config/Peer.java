// Stand-in for the WireGuard library: the remote side of a tunnel.
package com.wireguard.config;

import com.wireguard.crypto.Key;
import java.util.ArrayList;
import java.util.List;

public final class Peer {
    private final List<InetNetwork> allowedIps;
    private final InetEndpoint endpoint;
    private final Key publicKey;
    private final Key preSharedKey;

    private Peer(Builder builder) {
        allowedIps = List.copyOf(builder.allowedIps);
        endpoint = builder.endpoint;
        publicKey = builder.publicKey;
        preSharedKey = builder.preSharedKey;
    }





    public static final class Builder {
        private final List<InetNetwork> allowedIps = new ArrayList<>();
        private InetEndpoint endpoint;
        private Key publicKey;
        private Key preSharedKey;

        public Builder addAllowedIp(InetNetwork allowedIp) {
            allowedIps.add(allowedIp);
            return this;
        }

        public Builder setEndpoint(InetEndpoint endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder parsePublicKey(String publicKey) {
            this.publicKey = Key.fromBase64(publicKey);
            return this;
        }

        public Builder setPreSharedKey(Key preSharedKey) {
            this.preSharedKey = preSharedKey;
            return this;
        }

        /**
         * Unlike the WireGuard library, where parsePublicKey and build throw the checked
         * BadConfigException, this stub throws unchecked exceptions for a malformed or missing
         * key.
         */
        public Peer build() {
            if (publicKey == null) {
                throw new IllegalStateException("A peer needs a public key");
            }
            return new Peer(this);
        }
    }
}
