/*
 * Reads wall-clock time in milliseconds since the Unix epoch.
 */
package app.clock;

public class WallClock implements Clock
{
    public long now()
    {
        return System.currentTimeMillis();
    }
}
