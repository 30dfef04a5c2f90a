/*
 * Groups a presenter result, a navigator task and a flow marker. The eventListener is derived once
 * from flowState at construction, so reassigning flowState later does not change it.
 */
package app.chip;

import app.flow.task.MultiTask;

public final class ScreenState {
  public ScreenResult presenter;
  public MultiTask navigator;
  public ChipLogMarker flowState;
  public final ViewContract eventListener;

  public ScreenState(ScreenResult presenter, MultiTask navigator, ChipLogMarker flowState) {
    this.presenter = presenter;
    this.navigator = navigator;
    this.flowState = flowState;
    this.eventListener = ChipUtils2.getMainExecutor(flowState);
  }
}
