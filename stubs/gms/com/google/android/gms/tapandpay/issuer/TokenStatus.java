// Stand-in for Google Pay's TokenStatus (play-services-tapandpay): state of a card's token and
// whether it is the default card.
package com.google.android.gms.tapandpay.issuer;

/** State of a token. */
public final class TokenStatus {
    private final int tokenState;
    private final boolean selected;

    public TokenStatus(int tokenState, boolean selected) {
        this.tokenState = tokenState;
        this.selected = selected;
    }

    /** One of TapAndPay.TOKEN_STATE_*. */
    public int getTokenState() {
        return tokenState;
    }

    /** Whether the token is Google Pay's default card. */
    public boolean isSelected() {
        return selected;
    }
}
