/*
 * Single-method callback that receives a ResultCode.
 */
package app.chip;

public interface FlowCallback2 {
    void onResult(ResultCode resultCode);
}
