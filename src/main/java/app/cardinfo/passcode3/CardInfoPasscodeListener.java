/*
 * Callback through which BaseCardInfoPasscodeActivity hands a ChangeCardInfoPasscodeActivity over
 * for injection.
 */
package app.cardinfo.passcode3;

import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.ChangeCardInfoPasscodeActivity;

public interface CardInfoPasscodeListener {

    void onChangeCardInfoPasscode(ChangeCardInfoPasscodeActivity activity);
}
