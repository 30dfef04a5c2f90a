/*
 * Receives the FendeNiaActivity that FendeNiaActivityBase.injectIfNeeded hands over on its first
 * run.
 */
package app.area;

import jp.co.jaldevik.my.ui.other.fendenia.FendeNiaActivity;

public interface FendeNiaComponent {
    void onFendeNia(FendeNiaActivity activity);
}
