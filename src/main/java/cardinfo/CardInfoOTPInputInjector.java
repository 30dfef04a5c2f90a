/*
 * Contract that the generated component fulfils to inject a CardInfoOTPInputActivity.
 */
package cardinfo;

import jp.co.jaldevik.my.ui.cardinfo.otpinput.CardInfoOTPInputActivity;

public interface CardInfoOTPInputInjector {
    void inject(CardInfoOTPInputActivity activity);
}
