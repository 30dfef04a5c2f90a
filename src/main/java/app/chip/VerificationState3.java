package app.chip;

/**
 * 画像判定アクションのステート定義
 */
public enum VerificationState3 {
    /**
     * 初期アクション
     */
    START, UPDATE_CARD_FRAME_HEIGHT, WAIT_CARD_FRAME_HEIGHT_CHANGED, CARD_FRAME_HEIGHT_CHANGED, SHOW_TOAST, WAIT_DISMISS_TOAST, TOAST_DISMISSED,

    /**
     * 画像判定アニメーション
     */
    CARD_OFF, CARD_ON, CARD_STABLE,

    /**
     * 成功
     */
    SUCCESS, SEND_IMAGE,

    /**
     * 終了
     */
    END,

    /**
     * エラー
     */
    ERROR
}
