package app.chip;

/**
 * Callbacks for retrying or cancelling a flow.
 */
public interface FlowListener {
    // #region callbacks
    void onRetry();
    void onCancel();
    // #endregion
}
