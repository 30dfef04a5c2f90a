/*
 * Final screen after an account link release. It shows a header title and hides the back area.
 * Both the close area and the back key call returnToTop instead of going back to the confirmation
 * screen. onResume sends the screen log through AccountLinkReleaseApi and an analytics screen
 * view, unless the process state is RETURNED_TO_FOREGROUND.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.AccountLinkReleaseApi;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.view.activity.BaseActivity;

public class AccountLinkReleaseCompleteActivity  extends BaseActivity {

    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;

    @BindView(R.id.header_screen_back_area)
    RelativeLayout mHeaderScreenBackArea;

    MyApplication application;

    /**
     * Taken from MyApplication.getInstance in the constructor, so it is set before any click or
     * key handler runs.
     */
    public AccountLinkReleaseCompleteActivity() {
        application = (MyApplication) MyApplication.getInstance();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AccountLinkReleaseCompleteActivity.class);
    }

    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        application.returnToTop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_link_release_complete);
        ButterKnife.bind(this);

        mHeaderTitleTxt.setText(getString(R.string.top_help_account_balance_title_top));
        // INVISIBLE hides the back area but keeps its space in the header layout; this screen
        // binds no click handler to it.
        mHeaderScreenBackArea.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also leads to the top screen, and super is not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            application.returnToTop();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        MyApplication myApplication = MyApplication.from(getApplicationContext());
        // Screen logging is skipped only when the process state is RETURNED_TO_FOREGROUND, the
        // same rule the other screens follow.
        if (myApplication.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            AccountLinkReleaseApi.sendScreenLog(getApplicationContext(), ScreenName.ACCOUNT_LINK_RELEASE_COMPLETE);

            AnalyticsTracker.sendScreen(ScreenName.ACCOUNT_LINK_RELEASE_COMPLETE.getName());
        }
    }
}
