/*
 * Runs its whole job in onCreate and never shows a view. It reads the data URI from the hosting
 * activity's intent and stores the parsed result on the application. It then relaunches the splash
 * screen in a fresh task and finishes the host.
 */
package jp.co.jaldevik.my.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.domain.model.menu.DynamicLinkResult;
import jp.co.jaldevik.my.view.activity.before_top.SplashActivity;

/**
 * Handles a dynamic link: the menu entry its path names is kept for the top screen, and the app
 * starts from the splash screen (which logs in and opens the top screen).
 */
public class DynamicLinkFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        Uri link = activity.getIntent().getData();
        // A launch without a data URI passes null on to the application, and no path parsing
        // happens.
        DynamicLinkResult result = link == null ? null : DynamicLinkResult.fromPath(link.getPath());
        MyApplication.from(activity).setPendingDynamicLink(result);

        Intent intent = SplashActivity.createIntent(activity);
        // Clearing the task drops the screens already open, so the splash flow starts alone in the
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        activity.finish();
    }
}
