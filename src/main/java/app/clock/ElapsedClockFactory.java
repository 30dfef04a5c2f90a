/*
 * Creates a new ElapsedRealtimeClock on every get(), and the nested holder keeps one shared
 * factory.
 */
package app.clock;

import inject.Provider;

public final class ElapsedClockFactory implements Provider
{
    public Object get()
    {
        return new ElapsedRealtimeClock();
    }

    public static final class ElapsedClockFactoryHolder
    {
        public static final ElapsedClockFactory instance;

        static
        {
            instance = new ElapsedClockFactory();
        }
    }
}
