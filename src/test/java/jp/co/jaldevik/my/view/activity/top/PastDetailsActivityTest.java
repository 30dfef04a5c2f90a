/*
 * Logs in and opens the past statements for a credit card, using PastDetailsActivity.createIntent
 * with the CREDIT type and a null third argument. The list is filled from the server after setup.
 * The test checks that it ends up with exactly two statement months plus one footer.
 */
package jp.co.jaldevik.my.view.activity.top;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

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
import jp.co.jaldevik.my.model.DetailsList;
import jp.co.jaldevik.my.view.LegacyServer;

import static org.junit.Assert.assertEquals;

/**
 * The past statements: the earlier statement months of the card, from the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PastDetailsActivityTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void listsTheEarlierStatementMonths() throws Exception {
        server.startApp();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        Intent intent = PastDetailsActivity.createIntent(app, DetailsList.DetailType.CREDIT, null);
        ActivityController<PastDetailsActivity> controller = Robolectric.buildActivity(PastDetailsActivity.class, intent).setup();
        final PastDetailsActivity activity = controller.get();
        // Once a footer is added, ListView wraps its adapter in a HeaderViewListAdapter. The wait
        // below reads the wrapped adapter, so its count of 2 leaves the footer out.
        final ListView list = activity.findViewById(R.id.past_details_list);
        // the two earlier months of the card (the list's footer holds the links)
        LegacyServer.waitFor(() -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        // The footer is counted apart from the rows, so the expected shape is two rows and one
        // footer.
        assertEquals(1, list.getFooterViewsCount());
        controller.pause().stop().destroy();
    }
}
