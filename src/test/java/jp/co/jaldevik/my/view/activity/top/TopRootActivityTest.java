/*
 * Exercises the old top screen and its long-press menu with a member logged in through the
 * LegacyServer rule, reading results through the texts that LegacyServer.texts finds on screen.
 * Most tests call startApp, store the login's account on the application, build TopRootActivity,
 * and wait until expected texts or visibilities appear. One test first edits the account into a
 * debit card holder with two extra feature flags. The cash-flow tests select item 0 of what
 * onReturned returns, then check row placement, tab contrast and month navigation, or feed the
 * fragment's month-list callback hand-made responses.
 */
package jp.co.jaldevik.my.view.activity.top;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.view.LegacyServer;
import jp.co.jaldevik.my.api.response.PaymentMonthListResponse;
import jp.co.jaldevik.my.view.activity.LongPressMenuActivity;
import jp.co.jaldevik.my.view.fragment.CashFlowFragment;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


/**
 * The old top screen after a login: the member's courtesy rank and the statement months with
 * their amounts, from the server; the cash-flow tab lists each month with its own total, the newest
 * first under its tabs, and its daily view goes from there to the older month.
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
        // containsAll lets the wait pass only when the month heading, the rank and the amount are
        // all on screen together.
        LegacyServer.waitFor(() -> LegacyServer.texts(activity).containsAll(
                Arrays.asList("2024年12月お支払い分", "ゴールド優待", "17,080")));
        controller.pause().stop().destroy();
    }

    @Test
    public void aDebitMemberWithoutPeriodsOrOverdraftsGetsTheWholeTop() throws Exception {
        server.startApp();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The account is changed before setApiAccount, so the screen sees the edited card type and
        // flags from the moment it is built.
        AccountInfo account = server.login(app, "taro.yamada", "Minato2024");
        // a debit card with the overdraft inquiry and the annual fee menu; the server has neither a
        // period nor an overdraft of the member yet
        account.account.accountDetail.cardType = AppConstants.CardType.DEBIT_CARD.getValue();
        account.account.accountDetail.featureFlags.add(AppConstants.FeatureFlag.API_SPAP_OVER_DRAFT_INQUIRY.getValue());
        account.account.accountDetail.featureFlags.add(AppConstants.FeatureFlag.MENU_DEBIT_ANNUAL_FEE_INQUIRY.getValue());
        app.setApiAccount(account);
        ActivityController<TopRootActivity> controller = Robolectric.buildActivity(TopRootActivity.class).setup();
        final TopRootActivity activity = controller.get();
        // the annual fee menu is hidden while the top loads and shows once it has loaded to its end
        final View[] annualFee = new View[1];
        // A lambda cannot assign a local variable, so the view it finds is kept in a one-element
        // array for the second wait to read. The first wait needs the view present and GONE, which
        // catches it mid-load.
        LegacyServer.waitFor(() -> (annualFee[0] = activity.findViewById(R.id.top_transfer_usage_annual_fee_inquiry_method_layout)) != null
                && annualFee[0].getVisibility() == View.GONE);
        LegacyServer.waitFor(() -> annualFee[0].getVisibility() == View.VISIBLE);
        controller.pause().stop().destroy();
    }

    @Test
    public void theLongPressMenuTakesASwipe() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        ActivityController<LongPressMenuActivity> controller = Robolectric.buildActivity(LongPressMenuActivity.class,
                LongPressMenuActivity.createIntent(app, CategoryTypes.CategoryType.TopCategory, 1)).setup();
        View pager = controller.get().findViewById(R.id.pager);
        long down = SystemClock.uptimeMillis();
        // A horizontal drag from x 300 to x 100 at a fixed y of 40, a 200-pixel swipe to the left
        // spread over two seconds. Afterwards the test checks only that the menu activity is not
        // finishing.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 40, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_MOVE, 100, 40, 0));
        // held still before the finger lifts, so the pager settles without a fling
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 1900, MotionEvent.ACTION_MOVE, 100, 40, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 100, 40, 0));
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void cashFlowTabShowsEachMonth() throws Exception {
        server.startApp();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        ActivityController<TopRootActivity> controller = Robolectric.buildActivity(TopRootActivity.class).setup();
        final TopRootActivity activity = controller.get();
        // Selects item 0 first so the cash-flow month texts waited for below can appear.
        activity.onReturned().setCurrentItem(0);
        LegacyServer.waitFor(() -> LegacyServer.texts(activity).containsAll(Arrays.asList("2024年12月", "2025年1月")));
        List<String> texts = LegacyServer.texts(activity);
        // Each month's total is expected to be the text that directly follows its month label in
        // the collected order, so the check depends on that ordering.
        assertEquals("18,180", texts.get(texts.indexOf("2024年12月") + 1));
        assertEquals("3,300", texts.get(texts.indexOf("2025年1月") + 1));
        // Laid out at the window size, the first row (the newest month) lies on screen under the tabs.
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics window = activity.getResources().getDisplayMetrics();
        // Measured and laid out by hand at the display size with EXACTLY specs, so the views have
        // real sizes and window positions to read below.
        decor.measure(View.MeasureSpec.makeMeasureSpec(window.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, window.widthPixels, window.heightPixels);
        ArrayList<View> labels = new ArrayList<>();
        decor.findViewsWithText(labels, "2025年1月", View.FIND_VIEWS_WITH_TEXT);
        // Keeps only the cash-flow row's month label, dropping any other view that shows the same
        // month text.
        labels.removeIf(label -> label.getId() != R.id.parts_cashflow_data_row_month_txt);
        int[] row = new int[2];
        int[] tab = new int[2];
        labels.get(0).getLocationInWindow(row);
        View monthlyTab = activity.findViewById(R.id.cashflow_monthly_tab);
        monthlyTab.getLocationInWindow(tab);
        // The row's top must lie at or below the monthly tab's bottom edge and above the window's
        // bottom. The message prints the measured top if it does not.
        assertTrue("row top " + row[1], row[1] >= tab[1] + monthlyTab.getHeight() && row[1] < window.heightPixels);
        // The daily view starts at the newest month; its previous-month area leads to the older one.
        activity.findViewById(R.id.cashflow_daily_tab).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView monthlyTabTxt = activity.findViewById(R.id.cashflow_monthly_tab_txt);
        // Requires a contrast ratio of at least 3 between the unselected tab's text colour and its
        // background colour. The cast fails the test if the background is not a ColorDrawable.
        assertTrue("the unselected tab's label reads on its background", ColorUtils.calculateContrast(monthlyTabTxt.getCurrentTextColor(),
                ((ColorDrawable) monthlyTab.getBackground()).getColor()) >= 3);
        // After the tap and a looper idle, the daily heading must name the older month and show
        // its total, the same 18,180 the monthly list gave it.
        activity.findViewById(R.id.cashflow_previous_month_area).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        texts = LegacyServer.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                activity.getString(R.string.argument_daily_available_amount, "2024年12月"), "18,180")));
        controller.pause().stop().destroy();
    }

    @Test
    public void cashFlowMonthsAfterAnAnswerWithoutMonthsHideTheNoDataLayout() throws Exception {
        server.startApp();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        ActivityController<TopRootActivity> controller = Robolectric.buildActivity(TopRootActivity.class).setup();
        final TopRootActivity activity = controller.get();
        activity.onReturned().setCurrentItem(0);
        LegacyServer.waitFor(() -> LegacyServer.texts(activity).contains("2024年12月"));
        // Keeps the last CashFlowFragment found; the direct callback calls below need one to be
        // attached.
        CashFlowFragment fragment = null;
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CashFlowFragment) {
                fragment = (CashFlowFragment) f;
            }
        }
        final View noData = activity.findViewById(R.id.cashflow_nodata_layout);
        // an answer of the month list without a cash-flow month shows the no-data layout
        PaymentMonthListResponse none = new PaymentMonthListResponse();
        // The response carries a Result with no month added to it.
        none.result = new PaymentMonthListResponse.Result();
        // The inner callback is created from the fragment and its onSuccess is called directly,
        // with a null call, so its handling runs without any request being made.
        fragment.new PaymentMonthListCallback().onSuccess(null, Response.success(none));
        assertEquals(View.VISIBLE, noData.getVisibility());
        // a later answer with a cash-flow month draws the graph again, without the no-data layout
        PaymentMonthListResponse months = new PaymentMonthListResponse();
        months.result = new PaymentMonthListResponse.Result();
        // One confirmed month marked for cash flow is enough to leave the no-data state.
        PaymentMonthListResponse.Result.Month month = new PaymentMonthListResponse.Result.Month();
        month.monthLabel = "2024年12月";
        month.confirmed = true;
        month.cashFlow = true;
        months.result.months.add(month);
        fragment.new PaymentMonthListCallback().onSuccess(null, Response.success(months));
        // Waited for rather than asserted at once, since the layout may be hidden only after
        // further main-looper work.
        LegacyServer.waitFor(() -> noData.getVisibility() == View.GONE);
        controller.pause().stop().destroy();
    }
}
