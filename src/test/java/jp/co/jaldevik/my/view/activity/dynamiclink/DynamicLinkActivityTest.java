/*
 * Builds the link screen with no link data and follows what it starts, then waits for the screen
 * to finish after handing over to the splash.
 */
package jp.co.jaldevik.my.view.activity.dynamiclink;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import jp.co.jaldevik.my.view.LegacyServer;
import jp.co.jaldevik.my.view.activity.before_top.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A dynamic link opens the app through the start (the splash) and the link screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DynamicLinkActivityTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void linkOpensTheStart() throws Exception {
        ActivityController<DynamicLinkActivity> controller = Robolectric.buildActivity(DynamicLinkActivity.class).setup();
        final DynamicLinkActivity activity = controller.get();
        final Intent[] next = new Intent[1];
        // getNextStartedActivity takes each intent off the queue, so an intent with no component
        // is passed over and the following poll looks at the next one.
        LegacyServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        LegacyServer.waitFor(activity::isFinishing);
        controller.pause().stop().destroy();
    }
}
