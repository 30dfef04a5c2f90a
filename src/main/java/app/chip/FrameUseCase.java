/*
 * Holds what choosing a side's card frame height needs: the capture state, the frame config with
 * its height limits, a log target and a random source.
 */
package app.chip;

import java.util.Random;

/**
 * Picks the card frame height when a side starts: a random height between the camera config's
 * minimum and maximum for the front and back (modes that show the diagonal), otherwise the default
 * height, so the applicant has to move the card.
 */
public final class FrameUseCase {
    public final CaptureStore flow;
    public final CardFrameConfig cameraConfig;
    public final BiometricManager debugLog;
    /**
     * Unseeded, so the heights differ from run to run.
     */
    public final Random randomSource = new Random();

    public FrameUseCase(CaptureStore flow, CardFrameConfig cameraConfig, BiometricManager debugLog) {
        this.flow = flow;
        this.cameraConfig = cameraConfig;
        this.debugLog = debugLog;
    }
}
