/*
 * Reads time in milliseconds since boot, counting deep sleep.
 */
package app.clock;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements Clock
{
    public long now()
    {
        return SystemClock.elapsedRealtime();
    }
}
