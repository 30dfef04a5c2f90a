/*
 * Bundles the helpers a card scan needs: session state, dispatcher, vibrator helper, request task,
 * view state, elapsed timer and logger. The only value it computes is holder, which the
 * constructor obtains once from the final logger through ChipUtils2.getMainExecutor, so the two
 * always belong together.
 */
package app.chip;

import app.analytics2.RequestTask;
import app.dispatch.TaskDispatcher;

/**
 * カードスキャンに必要な各種ヘルパー群および共有リソースを束ねるコンテナ。
 */
public final class ScanComponents {
    public ActionTask sessionState;
    public TaskDispatcher sessionTimer;
    public VibratorHelper cardReader;
    public RequestTask environment;
    public ViewState eventSink;
    /** 経過時間の計測 */
    public ElapsedTimer analytics;
    /** ロガー */
    public final ChipLogMarker context;
    /** ロガーから生成される値 */
    public final ViewContract holder;

    public ScanComponents(ActionTask sessionState, TaskDispatcher sessionTimer, VibratorHelper cardReader, RequestTask environment, ViewState eventSink, ElapsedTimer analytics, ChipLogMarker context) {
        this.sessionState = sessionState;
        this.sessionTimer = sessionTimer;
        this.cardReader = cardReader;
        this.environment = environment;
        this.eventSink = eventSink;
        this.analytics = analytics;
        this.context = context;
        this.holder = ChipUtils2.getMainExecutor(context);
    }
}
