/*
 * Logs in, opens the point screen, and checks that the member's point figure and a date from the
 * server appear among the screen's texts.
 */
package jp.co.jaldevik.my.view.activity.point;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import jp.co.jaldevik.my.view.LegacyServer;

import static org.junit.Assert.assertTrue;

/**
 * The point screen shows the member's points from the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PointRootActivityTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void showsThePointsOfTheMember() throws Exception {
        server.login(RuntimeEnvironment.getApplication(), "taro.yamada", "Minato2024");
        ActivityController<PointRootActivity> controller = Robolectric.buildActivity(PointRootActivity.class).setup();
        final PointRootActivity activity = controller.get();
        // The point figure arrives after setup, so the test waits for it before checking anything
        // else.
        LegacyServer.waitFor(() -> LegacyServer.texts(activity).contains("1,520"));
        // The date is checked only after that wait, once loaded data is on screen.
        assertTrue(LegacyServer.texts(activity).contains("2024/12/14"));
        controller.pause().stop().destroy();
    }
}
