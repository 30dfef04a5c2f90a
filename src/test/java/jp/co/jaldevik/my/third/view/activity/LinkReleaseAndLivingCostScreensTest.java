package jp.co.jaldevik.my.third.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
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
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account link release's complete screen hides its back area and its close leads back to the
 * top; the living cost graph's notice shows its title and back closes it without a result.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LinkReleaseAndLivingCostScreensTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void completeScreenClosesToTheTop() throws Exception {
        server.login(RuntimeEnvironment.getApplication(), "taro.yamada", "Minato2024");
        ActivityController<AccountLinkReleaseCompleteActivity> complete = Robolectric.buildActivity(AccountLinkReleaseCompleteActivity.class).setup();
        AccountLinkReleaseCompleteActivity activity = complete.get();
        assertEquals(activity.getString(R.string.top_help_account_balance_title_top), activity.mHeaderTitleTxt.getText().toString());
        assertEquals(View.INVISIBLE, activity.mHeaderScreenBackArea.getVisibility());
        // The close handler directly: ButterKnife's debounce flag is static and a test before may leave it off.
        activity.onClickCloseArea();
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
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        notice.pause().stop().destroy();
    }
}
