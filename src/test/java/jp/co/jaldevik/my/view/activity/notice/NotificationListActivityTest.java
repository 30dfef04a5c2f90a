/*
 * Exercises legacy screens through the LegacyServer rule, which each test uses to log a member in
 * before storing the returned account on the application. The first test calls startApp, sets up
 * the notice list, and waits until its adapter has rows. It then gathers the notification text of
 * each row that carries one. The second test opens the fraud detection screen as if from a
 * notification. It checks that both contact areas start a dial Intent whose number is the matching
 * string resource with dashes and whitespace removed. The looper is paused, so each test idles it
 * where posted work must run.
 */
package jp.co.jaldevik.my.view.activity.notice;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.model.EmergencyNoticeNotification;
import jp.co.jaldevik.my.third.view.activity.FraudDetectionActivity;
import jp.co.jaldevik.my.view.LegacyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notice list shows the member's notices from the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NotificationListActivityTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void listsTheNoticesOfTheMember() throws Exception {
        server.startApp();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The account is stored on the application before the activity is built, so the screen
        // created next finds it.
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        ActivityController<NotificationListActivity> controller = Robolectric.buildActivity(NotificationListActivity.class).setup();
        final NotificationListActivity activity = controller.get();
        final ListView list = activity.findViewById(R.id.emergency_notice_notification_list);
        // The rows arrive after setup, so the test waits until an adapter is set and holds at
        // least one row before reading it.
        LegacyServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> contents = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Rows without a notification are skipped, so only notices with content are compared. The
        // gathered list is used as the assertion message, which shows what arrived if an expected
        // notice is absent.
        for (int i = 0; i < adapter.getCount(); i++) {
            EmergencyNoticeNotification row = (EmergencyNoticeNotification) adapter.getItem(i);
            if (row.getNotification() != null) {
                contents.add(row.getNotification().getNotificationContents());
            }
        }
        assertTrue(contents.toString(), contents.contains("11月分のご利用明細が確定しました。"));
        assertTrue(contents.toString(), contents.contains("年末年始の営業時間のお知らせ"));
        controller.pause().stop().destroy();
    }

    @Test
    public void fraudDetectionNoticeCallsTheSecurityDesk() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        // Built with the NOTIFICATION previous-screen type, as a notice would open it; startApp is
        // not called in this test.
        ActivityController<FraudDetectionActivity> controller = Robolectric.buildActivity(FraudDetectionActivity.class,
                FraudDetectionActivity.newIntent(app, FraudDetectionActivity.PreviousScreenType.NOTIFICATION)).setup();
        FraudDetectionActivity activity = controller.get();
        activity.findViewById(R.id.blue_callContact_free_layout02).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the screen takes a tap again once the looper has run
        Intent free = shadowOf(activity).getNextStartedActivity();
        // Mapping a null Intent to null makes the assertion fail with a mismatch instead of a
        // NullPointerException.
        assertEquals(Intent.ACTION_DIAL, free == null ? null : free.getAction());
        // The expected number is the same resource string stripped of dashes and whitespace, so a
        // value written 0120-000-000 would become tel:0120000000.
        assertEquals(Uri.parse("tel:" + app.getString(R.string.illegal_detect_tel1).replaceAll("[-\\s]", "")), free.getData());
        // Cycles the activity through pause and resume between the two dial requests, as leaving
        // for the dialer and coming back would.
        controller.pause().resume();
        activity.findViewById(R.id.blue_callContact_cost_layout02).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the screen takes a tap again once the looper has run
        Intent cost = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, cost == null ? null : cost.getAction());
        assertEquals(Uri.parse("tel:" + app.getString(R.string.illegal_detect_tel2).replaceAll("[-\\s]", "")), cost.getData());
        controller.pause().stop().destroy();
    }
}
