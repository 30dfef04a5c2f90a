/*
 * Breaks the chip reading flow into steps, pairing each with a ChipScreen2 screen value and a
 * button label resource. The mapping is many-to-one: all three explanation steps share
 * RESIDENCE_CARD_READING_NOW and the same start-reading label. The screen value alone therefore
 * cannot tell those steps apart, so the constant itself must be kept to know which one is shown.
 */
package app.chip;

import androidx.annotation.StringRes;
import jp.co.jaldevik.my.R;


/**
 * チップ読み取り動作のステップ
 */
public enum ChipScreenStep {
    /** 在留カード読み取りガイダンス */
    CHIP_READING_GUIDELINE(ChipScreen2.RESIDENCE_CARD_READING_GUIDELINE, R.string.chip_next_button_text),
    /** チップ暗証番号入力 */
    CHIP_PIN_INPUT(ChipScreen2.RESIDENCE_CARD_PIN_INPUT, R.string.chip_next_button_text),
    /** 在留カード読み取り説明画面(1) */
    CHIP_READING_EXPLANATION_FIRST(ChipScreen2.RESIDENCE_CARD_READING_NOW, R.string.chip_reading_start_button_text),
    /** 在留カード読み取り説明画面(2) */
    CHIP_READING_EXPLANATION_SECOND(ChipScreen2.RESIDENCE_CARD_READING_NOW, R.string.chip_reading_start_button_text),
    /** 在留カード読み取り説明画面(3) */
    CHIP_READING_EXPLANATION_THIRD(ChipScreen2.RESIDENCE_CARD_READING_NOW, R.string.chip_reading_start_button_text),
    /** 写真撮影ガイダンス */
    CHIP_CAPTURE_GUIDELINE(ChipScreen2.RESIDENCE_CARD_CAPTURE_GUIDELINE, R.string.chip_capture_start_button_text);

    /** チップ読み取りステップ名称 */
    public final ChipScreen2 step;

    /** ボタンテキスト */
    @StringRes
    public final int titleResId;

    /**
     * Both fields are final, so each step's screen and label stay fixed once the enum is
     * initialized.
     */
    ChipScreenStep(ChipScreen2 step, @StringRes int titleResId) {
        this.step = step;
        this.titleResId = titleResId;
    }

}
