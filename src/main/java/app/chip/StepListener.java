/*
 * Callback that receives step results through onStep and completion through onFinish.
 */
package app.chip;

public interface StepListener {
  void onStep(ResultCode2 result);

  void onFinish();
}
