// Stand-in for the WireGuard library: an address with its prefix length, "a.b.c.d/n".
package com.wireguard.config;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class InetNetwork {
    private final InetAddress address;
    private final int mask;

    private InetNetwork(InetAddress address, int mask) {
        this.address = address;
        this.mask = mask;
    }

    /**
     * Throws IllegalArgumentException where WireGuard's parse throws its checked ParseException;
     * there is no getAddress or getMask here.
     */
    public static InetNetwork parse(String network) {
        String[] parts = network.trim().split("/", -1);
        // Literals only (a bad IPv4 one would otherwise be looked up as a host name).
        String octet = "(25[0-5]|2[0-4][0-9]|1?[0-9]?[0-9])";
        if (parts.length > 2 || !parts[0].matches(octet + "(\\." + octet + "){3}|[0-9a-fA-F:]*:[0-9a-fA-F:.]*")) {
            throw new IllegalArgumentException("Not an IP network: " + network);
        }
        try {
            InetAddress address = InetAddress.getByName(parts[0]);
            int max = address.getAddress().length * 8;
            int mask = parts.length == 2 ? Integer.parseInt(parts[1]) : max;
            if (mask < 0 || mask > max) {
                throw new IllegalArgumentException("Bad prefix length in " + network);
            }
            return new InetNetwork(address, mask);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException("Not an IP network: " + network, e);
        }
    }
}
