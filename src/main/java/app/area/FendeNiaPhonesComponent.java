/*
 * Receives the FendeNiaPhonesActivity that FendeNiaPhonesActivityBase.injectIfNeeded hands over on
 * its first run.
 */
package app.area;

import jp.co.jaldevik.my.ui.other.fendenia.FendeNiaPhonesActivity;

public interface FendeNiaPhonesComponent {
    void onFendeNiaPhones(FendeNiaPhonesActivity activity);
}
