// Stand-in for Google Pay's PushTokenizeRequest (play-services-tapandpay): the card an issuer app
// adds to Google Pay.
package com.google.android.gms.tapandpay.issuer;

/** The card to add: its opaque payment card from the issuer, network, provider, name and last digits. */
public final class PushTokenizeRequest {
    private final byte[] opaquePaymentCard;
    private final int network;
    private final int tokenServiceProvider;
    private final String displayName;
    private final String lastDigits;

    private PushTokenizeRequest(Builder builder) {
        opaquePaymentCard = builder.opaquePaymentCard;
        network = builder.network;
        tokenServiceProvider = builder.tokenServiceProvider;
        displayName = builder.displayName;
        lastDigits = builder.lastDigits;
    }

    public byte[] getOpaquePaymentCard() {
        return opaquePaymentCard;
    }

    public int getNetwork() {
        return network;
    }

    public int getTokenServiceProvider() {
        return tokenServiceProvider;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    /** Builds a request. */
    public static final class Builder {
        private byte[] opaquePaymentCard;
        private int network;
        private int tokenServiceProvider;
        private String displayName;
        private String lastDigits;

        public Builder setOpaquePaymentCard(byte[] opaquePaymentCard) {
            this.opaquePaymentCard = opaquePaymentCard;
            return this;
        }

        public Builder setNetwork(int network) {
            this.network = network;
            return this;
        }

        public Builder setTokenServiceProvider(int tokenServiceProvider) {
            this.tokenServiceProvider = tokenServiceProvider;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setLastDigits(String lastDigits) {
            this.lastDigits = lastDigits;
            return this;
        }

        public PushTokenizeRequest build() {
            return new PushTokenizeRequest(this);
        }
    }
}
