/*
 * One eagerly created instance holds public mutable fields; isEffectEnabled and setEffectEnabled
 * read and write showLines itself.
 */
package app.camera;

import android.graphics.Color;

/**
 * How the SQRC reader's overlay draws (one per process), and the scan screen's flags: whether the
 * screen has started, whether the reader's log task runs.
 */
public class DrawStyle {
    private static final DrawStyle INSTANCE = new DrawStyle();

    /**
     * Lines are drawn by default, in green.
     */
    public boolean showLines = true;
    public int lineColor = Color.GREEN;
    /**
     * Both start false.
     */
    public boolean initialized;
    public boolean taskRunning;

    public static DrawStyle getInstance() {
        return INSTANCE;
    }

    /** The scan screen's name for {@link #showLines}. */
    public boolean isEffectEnabled() {
        return showLines;
    }

    public void setEffectEnabled(boolean enabled) {
        showLines = enabled;
    }
}
