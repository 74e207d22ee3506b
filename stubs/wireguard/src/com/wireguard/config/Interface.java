// Stand-in for the WireGuard library: the local side of a tunnel.
package com.wireguard.config;

import com.wireguard.crypto.Key;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class Interface {
    private final List<InetNetwork> addresses;
    private final List<InetAddress> dnsServers;
    private final Key privateKey;

    private Interface(Builder builder) {
        addresses = List.copyOf(builder.addresses);
        dnsServers = List.copyOf(builder.dnsServers);
        privateKey = builder.privateKey;
    }




    public static final class Builder {
        private final List<InetNetwork> addresses = new ArrayList<>();
        private final List<InetAddress> dnsServers = new ArrayList<>();
        private Key privateKey;

        public Builder addAddress(InetNetwork address) {
            addresses.add(address);
            return this;
        }

        public Builder addDnsServer(InetAddress dnsServer) {
            dnsServers.add(dnsServer);
            return this;
        }

        public Builder parsePrivateKey(String privateKey) {
            this.privateKey = Key.fromBase64(privateKey);
            return this;
        }

        /**
         * Unlike the WireGuard library, where parsePrivateKey and build throw the checked
         * BadConfigException, this stub throws unchecked exceptions for a malformed or missing
         * key.
         */
        public Interface build() {
            if (privateKey == null) {
                throw new IllegalStateException("An interface needs a private key");
            }
            return new Interface(this);
        }
    }
}
