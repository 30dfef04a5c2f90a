package app.chip;

/**
 * エラー通知リスナー
 */
public interface ErrorHandler {
    /**
     * エラー発生時に実行される。
     *
     * @param t 例外
     */
    void onError(Throwable t);
}
