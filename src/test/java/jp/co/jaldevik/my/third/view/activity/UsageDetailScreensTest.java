/*
 * Opens each old-layer statement activity directly with its own createIntent after a server login,
 * waits until its list adapter is filled from the server, and checks row counts and texts. The DB
 * tests play the card picker themselves: they take the intent started for result and feed back a
 * result built with createCardIntent for card 2. The last test passes the detail intent from the
 * latest-uses list on to the detail activity.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.third.domain.model.CardUseDetail;
import jp.co.jaldevik.my.view.LegacyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The statement screens of the old layer (MQ statement, confirmed DB statement, latest uses and a
 * use's detail), launched directly after a login against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UsageDetailScreensTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void mqStatementShowsTheCardTotalAndUsesOfTheMonth() throws Exception {
        server.login(RuntimeEnvironment.getApplication(), "taro.yamada", "Minato2024");
        Intent intent = UsageDetailMQCommonActivity.createIntent(RuntimeEnvironment.getApplication(),
                AppConstants.DetailCategory.CONFIRM_DISPLAY, 1, false);
        ActivityController<UsageDetailMQCommonActivity> controller =
                Robolectric.buildActivity(UsageDetailMQCommonActivity.class, intent).setup();
        final Activity activity = controller.get();
        final ListView list = activity.findViewById(R.id.details_list_mq_common);
        // The adapter is set only after the server's answer has been handled, so its presence
        // marks the list as loaded.
        LegacyServer.waitFor(() -> list.getAdapter() != null);
        // head row, two use dates as sections, three uses
        assertEquals(6, list.getAdapter().getCount());
        // The card total of the month appears among the screen's texts.
        assertTrue(LegacyServer.texts(activity).contains("17,080円"));
        controller.pause().stop().destroy();
    }

    @Test
    public void dbStatementNarrowsToTheCardPickedOnTheCardPicker() throws Exception {
        server.login(RuntimeEnvironment.getApplication(), "taro.yamada", "Minato2024");
        Intent intent = UsageDetailDBConfirmActivity.createIntent(RuntimeEnvironment.getApplication(), 1, false);
        ActivityController<UsageDetailDBConfirmActivity> controller =
                Robolectric.buildActivity(UsageDetailDBConfirmActivity.class, intent).setup();
        final UsageDetailDBConfirmActivity activity = controller.get();
        final ListView list = activity.findViewById(R.id.details_list_db_confirm);
        // The wait also requires laid-out rows, since the test then clicks a view inside the first
        // child.
        LegacyServer.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Before any card is picked, the statement has 4 rows.
        assertEquals(4, list.getAdapter().getCount());

        list.getChildAt(0).findViewById(R.id.db_confirm_card_select).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CardSelectActivity.class.getName(), picker.getComponent().getClassName());
        // The picker receives both cards of the statement under that extra key.
        assertEquals(2, picker.getParcelableArrayListExtra("jp.co.jaldevik.my.third.view.activity.cardSelectDetailModel").size());

        // RESULT_FIRST_USER with the intent for card 2 is the result the screen treats as a card
        // choice.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_FIRST_USER,
                UsageDetailDBConfirmActivity.createCardIntent(activity, 2L));
        // Narrowed to card 2, the list drops to 2 rows.
        LegacyServer.waitFor(() -> list.getAdapter().getCount() == 2);
        list.getAdapter().getView(0, null, list);
        TextView cardName = list.getAdapter().getView(0, null, list).findViewById(R.id.db_confirm_card_name);
        // The card row shows the card name followed by the masked card number.
        assertEquals("家族カード ****-****-****-7777", cardName.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void reloadedDbStatementStillNarrowsToThePickedCard() throws Exception {
        server.login(RuntimeEnvironment.getApplication(), "taro.yamada", "Minato2024");
        Intent intent = UsageDetailDBConfirmActivity.createIntent(RuntimeEnvironment.getApplication(), 1, false);
        ActivityController<UsageDetailDBConfirmActivity> controller =
                Robolectric.buildActivity(UsageDetailDBConfirmActivity.class, intent).setup();
        final UsageDetailDBConfirmActivity activity = controller.get();
        final ListView list = activity.findViewById(R.id.details_list_db_confirm);
        LegacyServer.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The reload fetches the statement again; the wait below needs the list to be visible with
        // rows before anything else is clicked.
        list.getChildAt(0).findViewById(R.id.db_confirm_reload).performClick();
        LegacyServer.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        // leaving the screen and coming back frees its buttons again
        controller.pause().resume();

        list.getChildAt(0).findViewById(R.id.db_confirm_card_select).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_FIRST_USER,
                UsageDetailDBConfirmActivity.createCardIntent(activity, 2L));
        // Picking card 2 after the reload still narrows the list to 2 rows.
        LegacyServer.waitFor(() -> list.getAdapter().getCount() == 2);
        controller.pause().stop().destroy();
    }

    @Test
    public void latestUseOpensItsDetail() throws Exception {
        server.login(RuntimeEnvironment.getApplication(), "taro.yamada", "Minato2024");
        ActivityController<UsageDetailLast10DaysActivity> controller = Robolectric.buildActivity(
                UsageDetailLast10DaysActivity.class, UsageDetailLast10DaysActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        final UsageDetailLast10DaysActivity activity = controller.get();
        final ListView list = activity.findViewById(R.id.usage_detail_last10days_list);
        // two uses and the footer
        LegacyServer.waitFor(() -> list.getAdapter().getCount() == 3);

        // Clicking position 0 starts the detail screen for result, with the first use as the
        // serializable "cardUseDetail" extra.
        list.performItemClick(null, 0, 0);
        Intent detailIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        CardUseDetail detail = (CardUseDetail) detailIntent.getSerializableExtra("cardUseDetail");
        assertEquals("港カフェ", detail.getMerchantName());
        // The list screen is torn down before the detail screen is built from the same intent.
        controller.pause().stop().destroy();

        ActivityController<CardUseDetailActivity> detailScreen =
                Robolectric.buildActivity(CardUseDetailActivity.class, detailIntent).setup();
        assertTrue(LegacyServer.texts(detailScreen.get()).contains("港カフェ"));
        // The detail shows the use's amount formatted with the yen sign.
        assertTrue(LegacyServer.texts(detailScreen.get()).contains("650円"));
        detailScreen.pause().stop().destroy();
    }
}
