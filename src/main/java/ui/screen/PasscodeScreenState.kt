/*
 * Two-value passcode screen state: the mismatch error, or anything else.
 */
package ui.screen

enum class PasscodeScreenState {

    /**
     * パスコードの複数回重複入力によるエラーの状態を保持するための変数。
     */
    MISMATCH_PASSCODE,

    /**
     * その他のエラーやエラーが発生していない状態を保持するための変数。
     */
    NORMAL_SCREEN
}
