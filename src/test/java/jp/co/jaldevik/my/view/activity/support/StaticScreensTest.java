/*
 * Opens legacy guide screens after a login through the LegacyServer rule, and checks them by their
 * visible texts or by a tap's result, destroying each activity before the next is built.
 */
package jp.co.jaldevik.my.view.activity.support;

import android.os.Looper;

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
import jp.co.jaldevik.my.view.activity.travel.ClaimPINNoticeActivity;
import jp.co.jaldevik.my.view.activity.travel.TravelServiceActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The guide screens (support, travel) open with their titles.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StaticScreensTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void supportAndTravelGuidesOpen() throws Exception {
        // The returned account is not kept; the screens are built right after the login call.
        server.login(RuntimeEnvironment.getApplication(), "taro.yamada", "Minato2024");
        ActivityController<SupportTopActivity> support = Robolectric.buildActivity(SupportTopActivity.class).setup();
        // The title resource's text must appear among the texts that LegacyServer.texts collects
        // from the screen.
        assertTrue(LegacyServer.texts(support.get()).contains(support.get().getString(R.string.support)));
        support.pause().stop().destroy();
        ActivityController<TravelServiceActivity> travel = Robolectric.buildActivity(TravelServiceActivity.class).setup();
        assertTrue(LegacyServer.texts(travel.get()).contains(travel.get().getString(R.string.travel_service)));
        travel.pause().stop().destroy();
    }

    @Test
    public void pinNoticeAreasTakeTheirTaps() throws Exception {
        server.login(RuntimeEnvironment.getApplication(), "taro.yamada", "Minato2024");
        ActivityController<ClaimPINNoticeActivity> notice = Robolectric.buildActivity(ClaimPINNoticeActivity.class).setup();
        // the area outside smartphones only takes the tap, with nothing to do
        assertTrue(notice.get().findViewById(R.id.excepting_claim_pin_notice_smart_phone_mobile_phone_area).performClick());
        shadowOf(Looper.getMainLooper()).idle(); // the screen takes a tap again once the looper has run
        notice.pause().stop().destroy();
    }
}
