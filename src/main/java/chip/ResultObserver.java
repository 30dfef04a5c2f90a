/*
 * One callback through which a screen part receives the flow's ResultCode2.
 */
package chip;

import app.chip.ResultCode2;

/**
 * A screen part of the chip identification flow that is told the flow's result before the
 * activity finishes.
 */
public interface ResultObserver {
    void onResult(ResultCode2 resultCode);
}
