/*
 * Test rule that runs a replacement server around each test for the screens built on the old API
 * client. before starts the server with the default data file, sets the base URL property and
 * resets the ApiManager session; after undoes all three. Tests then call startApp to run the
 * splash once, login to get a session through the old API, waitFor to pump the main looper until a
 * condition holds, and texts to read what a view-based screen shows.
 */
package jp.co.jaldevik.my.view;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.time.Duration;

import jp.co.jaldevik.my.api.ApiManager;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.data.remote.config.ServiceConfig;
import jp.co.jaldevik.my.view.activity.before_top.SplashActivity;
import retrofit2.Response;
import stubs.server.ReplacementServer;

/**
 * The replacement server for the old layer's screens: started before each test, its URL put into
 * the base URL setting and the old API client's session dropped so each test starts like a fresh
 * app.
 */
public class LegacyServer extends ExternalResource {
    /**
     * Public so that tests can reach the running server directly.
     */
    public ReplacementServer server;

    @Override
    protected void before() throws Exception {
        server = new ReplacementServer(ReplacementServer.Companion.defaultDataFile()).start();
        // Set after the server has started, so the property always holds a live URL.
        System.setProperty(ServiceConfig.BASE_URL_PROPERTY, server.getBaseUrl());
        // Drops any session a previous test left in the ApiManager singleton.
        ApiManager.getInstance().reset();
    }

    @Override
    protected void after() {
        // Reset before closing the server, so no session outlives the test; the property is
        // cleared last.
        ApiManager.getInstance().reset();
        server.close();
        System.clearProperty(ServiceConfig.BASE_URL_PROPERTY);
    }

    /**
     * Runs the old start (the splash) until it moves on, as the app does before any other old
     * screen: it creates the local user record the login screens write to.
     */
    public void startApp() throws Exception {
        // Notification posting is granted up front, so the splash does not run with that
        // permission missing.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // setup() creates, starts and resumes the splash.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pumps the looper until the splash has started its next screen, which is taken as its
        // sign of moving on.
        waitFor(() -> Shadows.shadowOf(splash.get()).getNextStartedActivity() != null);
        // The splash is torn down so that it does not stay alive into the test.
        splash.pause().stop().destroy();
    }

    /** Logs the user in through the old API (its session cookie then goes with every request). */
    public AccountInfo login(android.content.Context context, String loginId, String password) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("loginMethod", 1);
        body.put("loginId", loginId);
        body.put("password", password);
        // execute() runs the call synchronously on the calling thread.
        Response<AccountInfo> response = ApiManager.getInstance().service(context).login(body).execute();
        // Retrofit's body() is null when the response is not successful, so a failed login returns
        // null instead of throwing.
        return response.body();
    }

    /**
     * Runs the main looper until the condition holds (answers of the server arrive on it), at most
     * 10 s; the looper's clock goes on by 50 ms a round, so delayed steps run too.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, independent of the looper's own clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each round moves the looper's clock on by 50 ms and runs whatever falls due.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            // The condition is checked before the deadline, so a condition met in the last round
            // still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Gives other threads time to deliver the server's answers between rounds.
            Thread.sleep(20);
        }
    }

    /** The texts of the visible TextViews of the activity, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An INVISIBLE or GONE view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, depth first, which gives the layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
