package jp.co.jaldevik.my.view.activity.top;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.view.LegacyServer;

import static org.junit.Assert.assertEquals;


/**
 * The old top screen after a login: the member's courtesy rank and the statement months with
 * their amounts, from the server; the cash-flow tab lists each month with its own total.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TopRootActivityTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void topShowsCourtesyAndStatementMonths() throws Exception {
        server.startApp();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        ActivityController<TopRootActivity> controller = Robolectric.buildActivity(TopRootActivity.class).setup();
        final TopRootActivity activity = controller.get();
        LegacyServer.waitFor(() -> LegacyServer.texts(activity).containsAll(
                Arrays.asList("2024年12月お支払い分", "ゴールド優待", "17,080")));
        controller.pause().stop().destroy();
    }

    @Test
    public void cashFlowTabShowsEachMonth() throws Exception {
        server.startApp();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        ActivityController<TopRootActivity> controller = Robolectric.buildActivity(TopRootActivity.class).setup();
        final TopRootActivity activity = controller.get();
        activity.onReturned().setCurrentItem(0);
        LegacyServer.waitFor(() -> LegacyServer.texts(activity).containsAll(Arrays.asList("2024年12月", "2025年1月")));
        List<String> texts = LegacyServer.texts(activity);
        assertEquals("18,180", texts.get(texts.indexOf("2024年12月") + 1));
        assertEquals("3,300", texts.get(texts.indexOf("2025年1月") + 1));
        controller.pause().stop().destroy();
    }
}
