/*
 * Runs the account balance, link release and living-cost screens under Robolectric with a paused
 * looper against LegacyServer, logging in at the start of each test. Some tests also set the API
 * account on the application, and others only log in on the server. The graph tests reach the list
 * through the top activity via openLivingCostGraph: it starts the app on the server, logs in,
 * moves to page index 4 and waits until the graph list has an adapter. Controllers are driven to
 * destroy at the end of each test. The chart test needs no server and works on LivingChart alone.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.third.domain.model.GraphItem;
import jp.co.jaldevik.my.view.LegacyServer;
import jp.co.jaldevik.my.view.custom.LivingChart;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account balance shows the user's balance from the server; releasing the link from it ends it
 * (the balance then shows the server's answer) and opens the complete screen. The account link release's complete screen hides its back area and its close leads back to the
 * top; the living cost graph's notice shows its title and back closes it without a result; the
 * living cost chart keeps a 300 yen scale for small months and follows larger ones. The living cost
 * graph (the top's fifth page) shows the member's categories from the server; a category opens its
 * uses under their months, and a changed order is saved and shown in the graph.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LinkReleaseAndLivingCostScreensTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void accountBalanceShowsTheUsersBalance() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        ActivityController<AccountBalanceActivity> balance = Robolectric.buildActivity(AccountBalanceActivity.class).setup();
        // Runs the queued reply on the paused looper, so the balance text is on screen before
        // texts reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LegacyServer.texts(balance.get()).contains("1,234,567円"));
        balance.pause().stop().destroy();
    }

    @Test
    public void releaseConfirmReleasesTheLink() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        ActivityController<AccountBalanceActivity> balance = Robolectric.buildActivity(AccountBalanceActivity.class).setup();
        // The release row, under the header card.
        balance.get().onClickItem(3);
        // The confirm screen is built from the intent the balance screen started when the release
        // row was clicked.
        ActivityController<AccountLinkReleaseConfirmActivity> confirm = Robolectric.buildActivity(AccountLinkReleaseConfirmActivity.class,
                shadowOf(balance.get()).getNextStartedActivity()).setup();
        // Confirming sends the release to the server, and the complete screen is started only
        // after the answer, so the test waits for that start.
        confirm.get().onClickAccountLinkReleaseConfirmCell();
        LegacyServer.waitFor(() -> shadowOf(confirm.get()).peekNextStartedActivity() != null);
        assertEquals(AccountLinkReleaseCompleteActivity.class.getName(), shadowOf(confirm.get()).getNextStartedActivity().getComponent().getClassName());
        // After the answer, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A new balance screen reads the server again; since the link is gone, it shows the
        // no-account message.
        ActivityController<AccountBalanceActivity> released = Robolectric.buildActivity(AccountBalanceActivity.class).setup();
        assertTrue(LegacyServer.texts(released.get()).contains("口座が連携されていません。"));
        released.pause().stop().destroy();
        confirm.pause().stop().destroy();
        balance.pause().stop().destroy();
    }

    @Test
    public void completeScreenClosesToTheTop() throws Exception {
        server.login(RuntimeEnvironment.getApplication(), "taro.yamada", "Minato2024");
        ActivityController<AccountLinkReleaseCompleteActivity> complete = Robolectric.buildActivity(AccountLinkReleaseCompleteActivity.class).setup();
        AccountLinkReleaseCompleteActivity activity = complete.get();
        // The complete screen's header uses the account balance title.
        assertEquals(activity.getString(R.string.top_help_account_balance_title_top), activity.mHeaderTitleTxt.getText().toString());
        assertEquals(View.INVISIBLE, activity.mHeaderScreenBackArea.getVisibility());
        // The close handler directly: ButterKnife's debounce flag is static and a test before may leave it off.
        activity.onClickCloseArea();
        // The next start is read from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopRootActivity.class.getName(), next.getComponent().getClassName());
        complete.pause().stop().destroy();
    }

    @Test
    public void livingCostNoticeShowsItsTitleAndBackCloses() throws Exception {
        server.login(RuntimeEnvironment.getApplication(), "taro.yamada", "Minato2024");
        ActivityController<LivingCostNoticeActivity> notice = Robolectric.buildActivity(LivingCostNoticeActivity.class).setup();
        LivingCostNoticeActivity activity = notice.get();
        assertTrue(LegacyServer.texts(activity).contains(activity.getString(R.string.living_graph_notice_title)));
        // Back sent through onKeyDown finishes the screen without setting a result, so the result
        // stays RESULT_CANCELED.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        notice.pause().stop().destroy();
    }

    @Test
    public void livingChartScaleIsFixedBelowThreshold() {
        LivingChart chart = new LivingChart(RuntimeEnvironment.getApplication(), null);
        // With 120 as the largest month, the left axis maximum stays at 300 rather than following
        // the data.
        chart.populate(Arrays.asList("4月", "5月"), Arrays.asList(120f, 80f), Color.RED, true, false);
        assertEquals(300f, chart.getAxisLeft().getAxisMaximum(120f), 0f);
        // With 480, above 300, the maximum follows the data and becomes 480.
        chart.populate(Arrays.asList("4月", "5月"), Arrays.asList(120f, 480f), Color.RED, false, false);
        assertEquals(480f, chart.getAxisLeft().getAxisMaximum(480f), 0f);
        // Laying out and drawing on a 320 by 200 bitmap runs the draw path with the second data;
        // the test only requires that this does not throw.
        chart.layout(0, 0, 320, 200);
        chart.draw(new Canvas(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void livingCostGraphOpensTheMonthsOfACategory() throws Exception {
        ActivityController<TopRootActivity> top = openLivingCostGraph();
        ListView graph = top.get().findViewById(R.id.living_cost_graph_list);
        // The adapter holds strings, and the row is found by its text, so the test does not depend
        // on the order of the categories.
        int food = ((ArrayAdapter<String>) graph.getAdapter()).getPosition("食費");
        // getView builds the row, and clicking it starts the details screen.
        graph.getAdapter().getView(food, null, graph).performClick();
        LegacyServer.waitFor(() -> shadowOf(top.get()).peekNextStartedActivity() != null);
        ActivityController<LivingCostDetailsActivity> details = Robolectric.buildActivity(LivingCostDetailsActivity.class,
                shadowOf(top.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The details list shows the category, the two months as headings and a use's shop.
        assertTrue(LegacyServer.texts(details.get()).containsAll(Arrays.asList("食費", "2026年11月", "2026年10月", "青空ベーカリー")));
        details.pause().stop().destroy();
        top.pause().stop().destroy();
    }

    @Test
    public void graphItemChangeIsSavedAndShownInTheGraph() throws Exception {
        ActivityController<TopRootActivity> top = openLivingCostGraph();
        ListView graph = top.get().findViewById(R.id.living_cost_graph_list);
        // The last row of the graph list opens the item change screen.
        graph.getAdapter().getView(graph.getAdapter().getCount() - 1, null, graph).performClick();
        // Read without waiting: the click starts the change screen at once.
        Intent change = shadowOf(top.get()).getNextStartedActivity();
        ActivityController<LivingCostGraphItemChangeActivity> controller = Robolectric.buildActivity(LivingCostGraphItemChangeActivity.class, change).setup();
        ArrayAdapter<GraphItem> items = (ArrayAdapter<GraphItem>) ((ListView) controller.get().findViewById(R.id.living_cost_item_change_list)).getAdapter();
        // As SortableListView drops a dragged row: the first category moves to the end.
        GraphItem first = items.getItem(0);
        items.remove(first);
        items.add(first);
        // Done saves the new order and sets RESULT_OK; passing that result to the top with
        // receiveResult is what makes the graph show the change.
        controller.get().onClickDone();
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        shadowOf(top.get()).receiveResult(change, Activity.RESULT_OK, null);
        ArrayAdapter<String> rows = (ArrayAdapter<String>) graph.getAdapter();
        // Rows are strings and section rows start with "section:"; the moved category, now last,
        // has its section third from the end of the list.
        assertEquals("section:" + first.getCategoryName(), rows.getItem(rows.getCount() - 3));
        controller.destroy();
        top.pause().stop().destroy();
    }

    private ActivityController<TopRootActivity> openLivingCostGraph() throws Exception {
        // The app is started on the server before the login.
        server.startApp();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        ActivityController<TopRootActivity> top = Robolectric.buildActivity(TopRootActivity.class).setup();
        // Index 4 is the fifth page, the living cost graph; its list is loaded afterwards, so the
        // test waits for both the view and its adapter.
        top.get().onReturned().setCurrentItem(4);
        LegacyServer.waitFor(() -> top.get().findViewById(R.id.living_cost_graph_list) != null
                && ((ListView) top.get().findViewById(R.id.living_cost_graph_list)).getAdapter() != null);
        // Drops the starts made while the top opened, so a test reads only the start its own click
        // caused.
        shadowOf(top.get()).clearNextStartedActivities();
        return top;
    }
}
