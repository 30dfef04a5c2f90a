package app.chip;

/**
 * Result callbacks for a scan: success, error at a step, or timeout.
 */
public interface ResultCallback {
    // #region callbacks
    void onSuccess(ResultCode2 result);
    void onError(ScanStep step, ProcessState code);
    void onTimeout(ProcessState code);
    // #endregion
}
