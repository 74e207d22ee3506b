// Stand-in for the WireGuard library: a 32-byte Curve25519 key.
package com.wireguard.crypto;

import java.util.Base64;

public final class Key {
    private final byte[] key;

    private Key(byte[] key) {
        this.key = key;
    }

    public static Key fromBase64(String str) {
        // The WireGuard library throws the checked KeyFormatException for bad input, while this
        // stub throws IllegalArgumentException.
        byte[] bytes = Base64.getDecoder().decode(str);
        if (bytes.length != 32) {
            throw new IllegalArgumentException("A key is 32 bytes, not " + bytes.length);
        }
        return new Key(bytes);
    }
}
