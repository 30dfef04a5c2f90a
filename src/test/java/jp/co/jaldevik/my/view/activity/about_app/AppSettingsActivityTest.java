/*
 * Drives the app settings screen's push switch under Robolectric with a paused main looper, then
 * compares the switch and the stored preference with the server's answer. Each test flips the
 * switch from whatever state the screen opened with, so neither expectation depends on the stored
 * default. The accepting case logs in through the server rule before the screen is built, while
 * the refusing case builds the screen with no login at all.
 */
package jp.co.jaldevik.my.view.activity.about_app;

import android.widget.Switch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.view.LegacyServer;

import static org.junit.Assert.assertEquals;

/**
 * The statement-confirmed push switch: stored only once the server accepted it; without a session
 * the server refuses and the switch goes back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppSettingsActivityTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void pushSwitchIsStoredWhenTheServerAccepts() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        server.login(app, "taro.yamada", "Minato2024");
        ActivityController<AppSettingsActivity> controller = Robolectric.buildActivity(AppSettingsActivity.class).setup();
        final Switch push = controller.get().findViewById(R.id.detail_fixed_switch);
        // The target is the opposite of the current state, so the test holds whether the stored
        // default is on or off.
        final boolean wanted = !push.isChecked();
        push.setChecked(wanted);
        // The wait is on the stored preference rather than the switch, because the switch already
        // shows the new state as soon as it is tapped.
        LegacyServer.waitFor(() -> LoginPreferences.isDetailFixedPushEnabled(app) == wanted);
        assertEquals(wanted, push.isChecked());
        controller.pause().stop().destroy();
    }

    @Test
    public void pushSwitchGoesBackWhenTheServerRefuses() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ActivityController<AppSettingsActivity> controller = Robolectric.buildActivity(AppSettingsActivity.class).setup();
        final Switch push = controller.get().findViewById(R.id.detail_fixed_switch);
        final boolean before = push.isChecked();
        push.setChecked(!before);
        // Here the switch itself is polled: after the tap it reads !before, and it only returns to
        // before once the refusal has been handled.
        LegacyServer.waitFor(() -> push.isChecked() == before);
        assertEquals(before, LoginPreferences.isDetailFixedPushEnabled(app));
        controller.pause().stop().destroy();
    }
}
