/*
 * Calls the presenter's static toViewMode directly, with no activity and no Robolectric runner, to
 * pin how a token status maps to a view mode. A null status and an untokenized card both give
 * NORMAL. An active token gives ACTIVE_MAIN or ACTIVE depending on the boolean passed to
 * TokenStatus. A token that needs identity verification gives IDENTITY_VERIFICATION, and a
 * suspended token gives INVALID even with the boolean set.
 */
package jp.co.jaldevik.my.view.activity.google_pay;

import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.issuer.TokenStatus;

import org.junit.Test;

import jp.co.jaldevik.my.view.activity.google_pay.contract.GooglePayContract.GooglePayViewMode;
import jp.co.jaldevik.my.view.activity.google_pay.presenter.GooglePayPresenterImpl;

import static org.junit.Assert.assertEquals;

/**
 * What the Google Pay screen shows for the state of the card's token in Google Pay.
 */
public class GooglePayRulesTest {
    @Test
    public void tokenStateGivesTheViewMode() {
        assertEquals(GooglePayViewMode.NORMAL, GooglePayPresenterImpl.toViewMode(null));
        assertEquals(GooglePayViewMode.ACTIVE_MAIN,
                GooglePayPresenterImpl.toViewMode(new TokenStatus(TapAndPay.TOKEN_STATE_ACTIVE, true)));
        assertEquals(GooglePayViewMode.ACTIVE,
                GooglePayPresenterImpl.toViewMode(new TokenStatus(TapAndPay.TOKEN_STATE_ACTIVE, false)));
        assertEquals(GooglePayViewMode.IDENTITY_VERIFICATION,
                GooglePayPresenterImpl.toViewMode(new TokenStatus(TapAndPay.TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION, false)));
        assertEquals(GooglePayViewMode.INVALID,
                GooglePayPresenterImpl.toViewMode(new TokenStatus(TapAndPay.TOKEN_STATE_SUSPENDED, true)));
        assertEquals(GooglePayViewMode.NORMAL,
                GooglePayPresenterImpl.toViewMode(new TokenStatus(TapAndPay.TOKEN_STATE_UNTOKENIZED, false)));
    }
}
