/*
 * Defines the ordered steps of driver license chip reading, each linked to the screen it shows and
 * the label of its action button. The guideline and PIN steps use the next label, while the three
 * explanation steps share the reading screen and the reading-start label.
 */
package app.chip;

import jp.co.jaldevik.my.R;


/**
 * チップ読み込みの手順
 */
public enum ChipReadingStep3 {
    /** 運転免許証のリーダ案内画面 */
    CHIP_READING_GUIDELINE(ChipScreen2.DRIVER_LICENSE_READING_GUIDELINE, R.string.chip_next_button_text),
    /** 運転免許証の暗証番号入力画面 */
    CHIP_PIN_INPUT(ChipScreen2.DRIVER_LICENSE_PIN_INPUT, R.string.chip_next_button_text),
    /** 読み取り説明（1つ目） */
    CHIP_READING_EXPLANATION_FIRST(ChipScreen2.DRIVER_LICENSE_READING_NOW, R.string.chip_reading_start_button_text),
    /** 読み取り説明（2つ目） */
    CHIP_READING_EXPLANATION_SECOND(ChipScreen2.DRIVER_LICENSE_READING_NOW, R.string.chip_reading_start_button_text),
    /** 読み取り説明（3つ目） */
    CHIP_READING_EXPLANATION_THIRD(ChipScreen2.DRIVER_LICENSE_READING_NOW, R.string.chip_reading_start_button_text);

    /**
     * 列挙型のコンストラクタ
     *
     * @param chipScreen 対応する画面
     * @param buttonTextId ボタンに表示する文字列のリソースID
     */
    ChipReadingStep3(final ChipScreen2 chipScreen, final int buttonTextId) {
        this.chipScreen = chipScreen;
        this.buttonTextId = buttonTextId;
    }

    /** 対応する画面 */
    public final ChipScreen2 chipScreen;

    /** ボタンに表示する文字列のリソースID */
    public final int buttonTextId;
}
