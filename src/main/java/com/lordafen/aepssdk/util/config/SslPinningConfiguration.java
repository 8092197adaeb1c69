/*
 * Holds a pinning on/off flag, a domain string and a list of public key strings exactly as given
 * to the constructor. The list reference is stored and returned without copying, so whoever holds
 * it can still change its entries.
 */
package com.lordafen.aepssdk.util.config;

import java.util.List;

public final class SslPinningConfiguration {

    private final boolean checkSslPinning;

    private final String domain;

    private final List<String> publicKey;

    public SslPinningConfiguration(boolean checkSslPinning, String domain, List<String> publicKey) {
        this.checkSslPinning = checkSslPinning;
        this.domain = domain;
        this.publicKey = publicKey;
    }

    public final boolean getCheckSslPinning() {
        return checkSslPinning;
    }

    public final String getDomain() {
        return domain;
    }

    public final List<String> getPublicKey() {
        return publicKey;
    }


}
