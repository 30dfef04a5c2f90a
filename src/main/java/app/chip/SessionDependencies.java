/*
 * Groups the presenter, dispatcher, vibrator helper, request task and logger used for chip
 * reading. The constructor stores them as given, without checks, and every field can be
 * reassigned.
 */
package app.chip;

import app.analytics2.RequestTask;
import app.dispatch.TaskDispatcher;

/**
 * チップ読み取りに必要な依存コンポーネントをまとめる。
 */
public final class SessionDependencies {
    public ChipReadPresenter sdkConfig;
    public TaskDispatcher provider;
    public VibratorHelper timer;
    public RequestTask environment;
    public ChipLogMarker eventSink;

    public SessionDependencies(ChipReadPresenter sdkConfig, TaskDispatcher provider, VibratorHelper timer, RequestTask environment, ChipLogMarker eventSink) {
        this.sdkConfig = sdkConfig;
        this.provider = provider;
        this.timer = timer;
        this.environment = environment;
        this.eventSink = eventSink;
    }
}
