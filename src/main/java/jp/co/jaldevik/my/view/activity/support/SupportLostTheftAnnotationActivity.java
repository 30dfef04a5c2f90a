/*
 * Shows a static loss and theft annotation screen, titled from a string resource and with its
 * header back area visible. Its only actions are ways of leaving. The close area finishes with
 * RESULT_OK, while the header back area and the back key finish without a result and report onBack
 * to ActivityStack. On each resume that is not a return to the foreground, it releases the account
 * link for its screen name and logs the screen.
 */
package jp.co.jaldevik.my.view.activity.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.AccountLinkReleaseApi;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.view.activity.BaseActivity;

public class SupportLostTheftAnnotationActivity extends BaseActivity {

    /**
     * Explicit intent with no extras; the screen takes no input.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SupportLostTheftAnnotationActivity.class);
    }

    /**
     * Only forwards to the base class, since this class starts no activity for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * RESULT_OK lets the caller treat this as a close. No ActivityStack call is made on this path.
     */
    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {
        finish();
        ActivityStack.getInstance().onBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_lost_theft_annotation);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.header_title_txt)).setText(
            getString(R.string.support_contact_loss_theft_annotation_title));
        // The cast expects the back area to be a RelativeLayout in this layout; any other view
        // type there throws ClassCastException.
        RelativeLayout backArea = (RelativeLayout) findViewById(R.id.header_screen_back_area);
        backArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back key mirrors the header back area and calls onBack. Returning false skips super for
     * this key only.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                ActivityStack.getInstance().onBack(this);
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Skipped when the process has just returned to the foreground, so a resume from the
     * background neither releases the account link nor tracks the screen again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.from(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            ScreenName screenName = ScreenName.LOST_THEFT_ANNOTATION;
            AccountLinkReleaseApi.release(getApplicationContext(), screenName);
            AnalyticsTracker.trackScreen(screenName.getName());
        }
    }

}
