/*
 * Small shared helpers: a one-element KPI parameter list and the flash counter limit for a flash
 * mode.
 */
package app.chip;

import java.util.ArrayList;

/** Helpers of the face capture steps. */
public final class FlowHelpers {
    private FlowHelpers() {
    }

    /**
     * Returns a new, changeable ArrayList on each call.
     */
    public static ArrayList<KpiParam> listOf(KpiParam param) {
        ArrayList<KpiParam> list = new ArrayList<>();
        list.add(param);
        return list;
    }

    /**
     * The flash counter's value at which a colour step ends: cyan (mode 2) at 3, black (3) at 6,
     * random (4) at 9; the counter runs on through the three colours.
     */
    public static int maxRepeats(int flashMode) {
        // Mode 1 gives 0.
        return (flashMode - 1) * 3;
    }
}
