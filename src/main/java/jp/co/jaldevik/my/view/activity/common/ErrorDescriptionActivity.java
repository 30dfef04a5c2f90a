/*
 * Shows an error message and an inquiry number passed in the launching intent, titled either as
 * maintenance or as a general error depending on the result category. createIntent packs the
 * message, inquiry number, modal flag and result category into extras, and onCreate reads them
 * back under the same keys. The modal flag, kept in previousModal, decides whether the header back
 * area is visible and how leaving the screen updates ActivityStack. Modal callers use popModal and
 * others use pop. The close button on a modal caller returns RESULT_OK instead and leaves the
 * stack unchanged.
 */
package jp.co.jaldevik.my.view.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class ErrorDescriptionActivity extends BaseActivity {

    private boolean previousModal;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_description);
        ButterKnife.bind(this);

        // Extras are read without a null check, so this screen must be started with an intent
        // built like the one from createIntent.
        final Bundle extras = getIntent().getExtras();

        // 遷移前の画面に応じて戻るボタンを表示/非表示する
        previousModal = extras.getBoolean("isPreviousModal");
        // INVISIBLE rather than GONE keeps the back area's space in the header, so the title does
        // not shift between the two cases.
        findViewById(R.id.header_screen_back_area).setVisibility((previousModal) ? View.VISIBLE : View.INVISIBLE);

        // The comparison is called on the enum's code, so a missing resultKubun extra just selects
        // the general error title.
        if (AppConstants.ResultCategory.BUSINESS_CLOSURE.getCode().equals(extras.getString("resultKubun"))) {
            // サーバーメンテナンス時
            ((TextView) findViewById(R.id.header_title_txt)).setText(getString(R.string.maintenance));
        } else {
            ((TextView) findViewById(R.id.header_title_txt)).setText(getString(R.string.error_description_title));
        }

        ((TextView) findViewById(R.id.error_message_txt)).setText(extras.getString("errorMessage"));
        ((TextView) findViewById(R.id.inquiry_no_txt)).setText(String.valueOf(extras.getLong("inquiryNo")));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reporting is skipped when the process has only returned to the foreground, so coming
        // back from the background is not counted as a new view of this screen.
        if (MyApplication.from(getApplicationContext()).getProcessState()
                != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            final AppConstants.ScreenId screenId = AppConstants.ScreenId.ERROR_DESCRIPTION;
            ApiClient.reportScreen(getApplicationContext(), screenId);
            AnalyticsTracker.trackScreen(screenId.getScreenName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // 端末の戻るボタン押下で前の画面へ戻る
            finish();

            // activityStackから自画面を削除
            if (previousModal) {
                // The pop has to mirror how the caller stacked this screen; onClickScreenBackArea
                // repeats the same choice.
                ActivityStack.getInstance().popModal(this);
            } else {
                ActivityStack.getInstance().pop(this);
            }
            return false;

        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    public static Intent createIntent(final Context context, final ErrorInfo errorInfo, final boolean isPreviousModal, final String resultKubun) {
        final Intent intent = new Intent();
        intent.setClass(context, ErrorDescriptionActivity.class);
        intent.putExtra("errorMessage", errorInfo.errorMessage);
        intent.putExtra("inquiryNo", errorInfo.inquiryNo);
        intent.putExtra("isPreviousModal", isPreviousModal);
        intent.putExtra("resultKubun", resultKubun);
        return intent;
    }

    @OnClick(R.id.header_screen_back_area)
    @Optional
    void onClickScreenBackArea() {
        finish();

        // activityStackから自画面を削除
        if (previousModal) {
            ActivityStack.getInstance().popModal(this);
        } else {
            ActivityStack.getInstance().pop(this);
        }
    }

    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        if (previousModal) {
            // For a modal caller the result goes back through onActivityResult and ActivityStack
            // is not touched; otherwise the screen is finished and popped, as with the back key.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            finish();
            ActivityStack.getInstance().pop(this);
        }
    }
}
