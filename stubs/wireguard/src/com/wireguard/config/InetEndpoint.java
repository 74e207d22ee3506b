// Stand-in for the WireGuard library: a peer's "host:port", kept unresolved.
package com.wireguard.config;

public final class InetEndpoint {
    private final String host;
    private final int port;

    private InetEndpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Throws IllegalArgumentException; WireGuard's parse throws its checked ParseException and
     * offers getHost, getPort and getResolved.
     */
    public static InetEndpoint parse(String endpoint) {
        int colon = endpoint.lastIndexOf(':');
        if (colon <= 0) {
            throw new IllegalArgumentException("Not host:port: " + endpoint);
        }
        String host = endpoint.substring(0, colon).replaceAll("^\\[|]$", "");
        int port;
        try {
            port = Integer.parseInt(endpoint.substring(colon + 1));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Bad port in " + endpoint, e);
        }
        if (host.isEmpty() || port < 1 || port > 65535) {
            throw new IllegalArgumentException("Bad endpoint: " + endpoint);
        }
        return new InetEndpoint(host, port);
    }
}
