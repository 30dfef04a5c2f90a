/*
 * Logs in, builds the Google Pay screen and waits until its viewMode field is set, reading the
 * field straight from the activity. The test then expects NORMAL mode, with both the add button's
 * layout and the whole screen's layout visible.
 */
package jp.co.jaldevik.my.view.activity.google_pay;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.LegacyServer;
import jp.co.jaldevik.my.view.activity.google_pay.contract.GooglePayContract;

import static org.junit.Assert.assertEquals;

/**
 * Google Pay: a card that is not in Google Pay (the device has no wallet) is offered for adding.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GooglePayActivityTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void cardNotInGooglePayShowsTheAddButton() throws Exception {
        server.login(RuntimeEnvironment.getApplication(), "taro.yamada", "Minato2024");
        ActivityController<GooglePayActivity> controller = Robolectric.buildActivity(GooglePayActivity.class).setup();
        final GooglePayActivity activity = controller.get();
        // viewMode is null until the screen has settled on a mode, so null means the decision is
        // still pending, not a mode of its own.
        LegacyServer.waitFor(() -> activity.viewMode != null);
        assertEquals(GooglePayContract.GooglePayViewMode.NORMAL, activity.viewMode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_to_googlepay_button_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.google_pay_all_layout).getVisibility());
        controller.pause().stop().destroy();
    }
}
