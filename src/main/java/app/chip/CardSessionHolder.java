/*
 * Bundles a multi-task, a vibrator helper, a request task and an analytics host. The final
 * cardState is derived from the host through ExecutorUtils.getMainExecutor once, at construction,
 * so later changes to cardSettings do not affect it.
 */
package app.chip;

import app.analytics2.RequestTask;
import app.flow.task.MultiTask;

public final class CardSessionHolder {
    public MultiTask cardSpec;
    public VibratorHelper cardInfo;
    public RequestTask keyInfo;
    public AnalyticsHost cardSettings;
    public final ViewContract cardState;

    public CardSessionHolder(MultiTask cardSpec, VibratorHelper cardInfo, RequestTask keyInfo, AnalyticsHost cardSettings) {
        this.cardSpec = cardSpec;
        this.cardInfo = cardInfo;
        this.keyInfo = keyInfo;
        this.cardSettings = cardSettings;
        this.cardState = ExecutorUtils.getMainExecutor(cardSettings);
    }
}
