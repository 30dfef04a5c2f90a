/*
 * Injection entry point that the base of the 24-locked screen calls once.
 */
package support;

import jp.co.jaldevik.my.ui.dorlerix.twentyfourlocked.DorleRix24LockedActivity;

/**
 * Supplies dependencies to DorleRix24LockedActivity.
 */
public interface TwentyFourLockedInjector {
    void inject(DorleRix24LockedActivity activity);
}
