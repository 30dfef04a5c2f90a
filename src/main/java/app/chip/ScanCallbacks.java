/*
 * Callback interface for the chip scan screen. It covers error and fatal displays, step and screen
 * setup, reading progress and dialog taps, plus navigation and lifecycle events such as skip,
 * retry, pause and back.
 */
package app.chip;

public interface ScanCallbacks {
    void onAccept(CardErrorType type);

    void onShow(ChipFatalType type);

    void onConfigure(ChipScreenStep screenStep);

    void onClear();

    void onUpdate(ChipErrorType type);

    void onEvent(ChipReadingStep3 readingStep);

    void onBind(ChipScreen screen);

    void setProgress(int progress);

    void onSkip();

    void onCancel2();

    void onRetry();

    void onFinish2();

    void onSelect(ActionTask task);

    void onStop();

    void onPause2();

    void onResume2();

    void onTap(ChipReadingDialogState state);

    void onBack();
}
