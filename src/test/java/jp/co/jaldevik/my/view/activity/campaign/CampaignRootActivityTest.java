/*
 * Checks three campaign screens against the server rule after the app is started and the login's
 * account is set on the application. The list test polls the list view's adapter until it holds
 * campaigns. The badge test polls the application's flag. The cancel test drives the cancel list
 * through its confirmation dialog until the row is gone. Each test takes its activity through
 * pause, stop and destroy at the end.
 */
package jp.co.jaldevik.my.view.activity.campaign;

import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.model.Campaign;
import jp.co.jaldevik.my.model.EntryCampaign;
import jp.co.jaldevik.my.view.LegacyServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The campaign screen lists the campaigns the server offers the member.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CampaignRootActivityTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void listsTheCampaignsOfTheServer() throws Exception {
        server.startApp();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        ActivityController<CampaignRootActivity> controller = Robolectric.buildActivity(CampaignRootActivity.class).setup();
        final CampaignRootActivity activity = controller.get();
        final ListView list = activity.findViewById(R.id.campaign_list);
        final List<String> names = new ArrayList<>();
        // The names are rebuilt from scratch on every poll, so a partly loaded adapter never
        // leaves stale entries, and the wait ends at the first poll that finds at least one
        // campaign.
        LegacyServer.waitFor(() -> {
            names.clear();
            ListAdapter adapter = list.getAdapter();
            // The adapter may still be null before the server answers, and rows that are not
            // Campaign objects are skipped by the instanceof check.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof Campaign) {
                    names.add(((Campaign) adapter.getItem(i)).getCampaignName());
                }
            }
            return !names.isEmpty();
        });
        // the pickup campaign goes to the banner above the list
        assertTrue(names.toString(), names.contains("ガソリン代キャッシュバック"));
        controller.pause().stop().destroy();
    }

    @Test
    public void openingTheListClearsTheCampaignBadge() throws Exception {
        server.startApp();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        // The flag is raised before the screen is built, so only opening the list can be what
        // clears it.
        app.setFlagged(true);
        ActivityController<CampaignRootActivity> controller = Robolectric.buildActivity(CampaignRootActivity.class).setup();
        // No assertion follows: the test passes once the flag reads false.
        LegacyServer.waitFor(() -> !app.isFlagged());
        controller.pause().stop().destroy();
    }

    @Test
    public void cancellingAnEntryTakesItOffTheList() throws Exception {
        server.startApp();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        // A single entry with an event code and a course number is handed to the cancel screen, so
        // its list starts with exactly one row.
        EntryCampaign entry = new EntryCampaign();
        entry.setEventCode("EV2024B");
        entry.setCampaignCourseNo("01");
        ArrayList<EntryCampaign> entries = new ArrayList<>();
        entries.add(entry);
        ActivityController<CancelCampaignActivity> controller = Robolectric.buildActivity(CancelCampaignActivity.class,
                CancelCampaignActivity.createIntent(app, entries)).setup();
        final ListView list = controller.get().findViewById(R.id.cancel_campaign_list);
        // Tapping the only row opens a confirmation dialog, and its positive button sends the
        // cancellation.
        shadowOf(list).performItemClick(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list dropping to zero rows shows that the entry was taken off after the server
        // answered.
        LegacyServer.waitFor(() -> list.getAdapter().getCount() == 0);
        controller.pause().stop().destroy();
    }
}
