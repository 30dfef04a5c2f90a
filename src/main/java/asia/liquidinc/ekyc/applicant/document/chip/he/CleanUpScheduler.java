/*
 * Creates one BackgroundHandler named "cleanUp" on the first getCleanUpTask call, keeps it in a
 * static field and returns that same instance to every later caller.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he;

import app.chip.BackgroundHandler;

/**
 * The background handler the chip verification's cleanup runs on when the activity is destroyed;
 * one for the process, made on first use.
 */
public final class CleanUpScheduler {
    public static BackgroundHandler cleanUpTask;

    public static BackgroundHandler getCleanUpTask() {
        if (cleanUpTask == null) {
            cleanUpTask = new BackgroundHandler("cleanUp");
        }
        return cleanUpTask;
    }
}
