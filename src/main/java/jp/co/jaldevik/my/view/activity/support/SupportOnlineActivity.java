/*
 * Shows the support menu, which routes to phone desks, web pages and an online application.
 * SupportDeskActivity, InquiriesByPhoneActivity and a CustomWebViewActivity are started for a
 * result under codes 1001, 1004 and 1005. A RESULT_OK from any of them closes this screen as well.
 * The three web-page rows instead go through PresenterCleaner.show with a page type. The
 * application row and its divider are shown only when the LOST_REISSUE feature flag is permitted.
 */
package jp.co.jaldevik.my.view.activity.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.AccountLinkReleaseApi;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.helper.presenter.PresenterCleaner;
import jp.co.jaldevik.my.model.WebViewUrl;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;

public class SupportOnlineActivity extends BaseActivity {
    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SupportOnlineActivity.class);
        return intent;
    }

    /**
     * Example: the user taps close on SupportDeskActivity, which sets RESULT_OK; this method then
     * gets code 1001 with RESULT_OK and finishes too. A cancelled result, or any other code, keeps
     * this menu open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1001
                || requestCode == 1004
                || requestCode == 1005)
                && resultCode == RESULT_OK) {
            finish();
            ActivityStack.getInstance().onClose(this);
        }
    }

    /**
     * Closing here sets no result and reports onClose to ActivityStack.
     */
    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        finish();
        ActivityStack.getInstance().onClose(this);
    }

    /**
     * Code 1001 must stay in the set checked in onActivityResult for a close in the desk screen to
     * reach this one.
     */
    @OnClick(R.id.support_online_connect_phone)
    void onClickConnectPhone() {
        startActivityForResult(SupportDeskActivity.newIntent(getApplicationContext()),
                1001);
        ActivityStack.getInstance().onOpen(this);
    }

    @OnClick(R.id.support_online_inquiry_by_phone)
    void onClickOtherInquiry() {
        startActivityForResult(InquiriesByPhoneActivity.createIntent(getApplicationContext()),
                1004);
        ActivityStack.getInstance().onOpen(this);
    }

    /**
     * The three web-page rows pass a page type to PresenterCleaner.show and start nothing for a
     * result from this class.
     */
    @OnClick(R.id.support_online_hearing_impairments_inquiry)
    void onClickHearingImpairmentsInquiry() {
        PresenterCleaner.show(this, WebPages.WebPageType.SUPPORT_HEARING_IMPAIRMENTS_INQUIRY);
    }

    @OnClick(R.id.support_online_form_inquiry)
    void onClickFormInquiry() {
        PresenterCleaner.show(this, WebPages.WebPageType.SUPPORT_FORM_INQUIRY);
    }

    @OnClick(R.id.support_online_questions_frequently_asked)
    void onClickFrequentlyAskQuestions() {
        PresenterCleaner.show(this, WebPages.WebPageType.SUPPORT_OTHER_QUESTION);
    }

    /**
     * Returns at once when tryAcquire() reports true, before any URL is resolved. Otherwise the
     * URL for SUPPORT_ONLINE_APPLY opens in CustomWebViewActivity under code 1005, which is also
     * in the set handled by onActivityResult.
     */
    @OnClick(R.id.support_online_apply)
    void onClickApply() {
        if (super.tryAcquire()) {
            return;
        }
        WebViewUrl url = WebPages.getWebViewUrl(this, WebPages.WebPageType.SUPPORT_ONLINE_APPLY);
        startActivityForResult(
                CustomWebViewActivity.newIntent(getApplicationContext(), true, url.url),
                1005);
        ActivityStack.getInstance().onOpen(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_online);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.header_title_txt)).setText(R.string.support);
        // The row and its bottom divider are toggled together, so a hidden row leaves no stray
        // line. The row stays in the layout either way, which the binding needs because it looks
        // the row up as a required view.
        if (MyApplication.from(this).hasPermission(new AppConstants.FeatureFlag[]{AppConstants.FeatureFlag.LOST_REISSUE})) {
            findViewById(R.id.support_online_apply).setVisibility(View.VISIBLE);
            findViewById(R.id.support_online_apply_line_bottom).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.support_online_apply).setVisibility(View.GONE);
            findViewById(R.id.support_online_apply_line_bottom).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back key behaves like the close area: it finishes and reports onClose. Returning false
     * skips super for this key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                ActivityStack.getInstance().onClose(this);
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Release and tracking under SUPPORT_ONLINE run on each resume, except right after the app
     * returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.from(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            ScreenName screenName = ScreenName.SUPPORT_ONLINE;
            AccountLinkReleaseApi.release(getApplicationContext(), screenName);
            AnalyticsTracker.trackScreen(screenName.getName());
        }
    }
}
