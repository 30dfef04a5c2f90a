/*
 * Creates a new WallClock on every get(), and the nested holder keeps one shared factory instance.
 */
package app.clock;

import inject.Provider;

public final class WallClockFactory implements Provider
{
    public Object get()
    {
        return new WallClock();
    }

    public static final class WallClockFactoryHolder
    {
        public static final WallClockFactory instance;

        static
        {
            instance = new WallClockFactory();
        }
    }
}
