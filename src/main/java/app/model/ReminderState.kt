package app.model

enum class ReminderState {
    /**
     * Initial value.
     */
    INITIAL, // ①初期値
    REMIND, // ②リマインド通知
}
