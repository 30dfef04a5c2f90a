/*
 * Logs in against the LegacyServer rule, opens the notice list, and checks that two known notice
 * texts reach the list's adapter. The app is started and the login's account is set on the
 * application before the activity is built, so the screen loads with that account. The test then
 * waits for the adapter, collects each row's notification contents and tears the activity down.
 */
package jp.co.jaldevik.my.view.activity.notice;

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
import jp.co.jaldevik.my.view.LegacyServer;

import static org.junit.Assert.assertTrue;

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
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        ActivityController<NotificationListActivity> controller = Robolectric.buildActivity(NotificationListActivity.class).setup();
        final NotificationListActivity activity = controller.get();
        final ListView list = activity.findViewById(R.id.emergency_notice_notification_list);
        // The adapter is null or empty until the load finishes, so reading it any earlier would
        // collect nothing and both checks would fail.
        LegacyServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> contents = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            EmergencyNoticeNotification row = (EmergencyNoticeNotification) adapter.getItem(i);
            // Rows without a notification add nothing to the collected texts.
            if (row.getNotification() != null) {
                contents.add(row.getNotification().getNotificationContents());
            }
        }
        // The collected list is the failure message, so a miss shows what the screen did hold.
        assertTrue(contents.toString(), contents.contains("11月分のご利用明細が確定しました。"));
        assertTrue(contents.toString(), contents.contains("年末年始の営業時間のお知らせ"));
        // Runs the activity through the rest of its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
