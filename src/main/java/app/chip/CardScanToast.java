/*
 * Lists the guidance toasts shown during card scanning for each card side and passport page, each
 * paired with the string resource of its message. The front, diagonal and back entries of one card
 * type share a single message, while each passport page has its own. The My Number card has no
 * back entry.
 */
package app.chip;

import jp.co.jaldevik.my.R;


/**
 * カードスキャンで表示するトースト
 */
public enum CardScanToast {

    /** 運転免許証のスキャン用トースト（表面：正面） */
    DRIVER_LICENSE_FRONT(R.string.driver_license_toast_message),

    /** 運転免許証のスキャン用トースト（表面：斜め） */
    DRIVER_LICENSE_DIAGONAL(R.string.driver_license_toast_message),

    /** 運転免許証のスキャン用トースト（裏面） */
    DRIVER_LICENSE_BACK(R.string.driver_license_toast_message),

    /** マイナンバーのスキャン用トースト（表面：正面） */
    MY_NUMBER_CARD_FRONT(R.string.my_number_card_toast_message),

    /** マイナンバーのスキャン用トースト（表面：斜め） */
    MY_NUMBER_CARD_DIAGONAL(R.string.my_number_card_toast_message),

    /** 在留カードのスキャン用トースト（表面：正面） */
    RESIDENCE_CARD_FRONT(R.string.residence_card_toast_message),

    /** 在留カードのスキャン用トースト（表面：斜め） */
    RESIDENCE_CARD_DIAGONAL(R.string.residence_card_toast_message),

    /** 在留カードのスキャン用トースト（裏面） */
    RESIDENCE_CARD_BACK(R.string.residence_card_toast_message),

    /** 運転経歴証明書のスキャン用トースト（表面：正面） */
    DRIVING_HISTORY_CARD_FRONT(R.string.driving_history_card_toast_message),

    /** 運転経歴証明書のスキャン用トースト（表面：斜め） */
    DRIVING_HISTORY_CARD_DIAGONAL(R.string.driving_history_card_toast_message),

    /** 運転経歴証明書のスキャン用トースト（裏面） */
    DRIVING_HISTORY_CARD_BACK(R.string.driving_history_card_toast_message),

    /** パスポートのスキャン用トースト（1ページ目） */
    PASSPORT_FIRST(R.string.passport_first_toast_message),

    /** パスポートのスキャン用トースト（2ページ目） */
    PASSPORT_SECOND(R.string.passport_second_toast_message),

    /** パスポートのスキャン用トースト（3ページ目） */
    PASSPORT_THIRD(R.string.passport_third_toast_message);

    /** 表示するメッセージのリソースID */
    public int messageId;

    /**
     * 列挙型コンストラクタ
     * @param messageId :メッセージのリソースID
     */
    CardScanToast(final int messageId) {
        // Enum constants are single shared instances, so whatever value this field holds is seen
        // by every caller that reads the same constant.
        this.messageId = messageId;
    }
}
