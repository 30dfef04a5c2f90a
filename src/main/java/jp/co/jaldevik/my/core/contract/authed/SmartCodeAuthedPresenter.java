/*
 * Contract for a presenter that takes an unlock token, requests the payment code and reports
 * screen views for analytics.
 */
package jp.co.jaldevik.my.core.contract.authed;

import android.content.Context;

import jp.co.jaldevik.my.common.ScreenName;

/**
 * Asks the server for the payment code of the member.
 */
public interface SmartCodeAuthedPresenter {
    /** The token of the unlock (the PIN or the ticket of the passcode unlock), null when none. */
    void setToken(String token);

    void requestCode();

    void sendScreenView(Context context, ScreenName screenName);
}
