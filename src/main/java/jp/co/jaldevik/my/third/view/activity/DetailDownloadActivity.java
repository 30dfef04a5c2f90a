/*
 * Offers usage details for download as PDF or CSV by opening the matching web page through
 * InquiryNavigator. It reports its screen id on every resume. Close finishes with RESULT_OK, and
 * back finishes with RESULT_FIRST_USER. The two download areas act only when
 * BaseActivity.tryAcquire returns false.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class DetailDownloadActivity extends BaseActivity {

    /**
     * Intentを生成する
     *
     * @return Intent
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, DetailDownloadActivity.class);
        return intent;
    }

    /** The same as newIntent (the name its callers use). */
    public static Intent createIntent(Context context) {
        return newIntent(context);
    }

    /** @see Activity#onCreate(android.os.Bundle) */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_download);

        ButterKnife.bind(this);
    }

    /** @see Activity#onResume() */
    @Override public void onResume() {
        super.onResume();
        // Passes the application context here rather than the activity.
        super.sendRequest(getApplicationContext(), AppConstants.ScreenId.USE_DETAILS_DOWNLOAD, false);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.close_area) void onClickCloseArea() {
        setResult(RESULT_OK);
        finish();
        ActivityStack.getInstance().applyCloseTransition(this);
    }

    @OnClick(R.id.back_area) void onClickScreenBack() {
        setResult(RESULT_FIRST_USER);
        finish();
        ActivityStack.getInstance().applyBackTransition(this);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            // Same result and transition as the back area; super is skipped so the key isn't
            // handled twice.
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_FIRST_USER);
                finish();
                ActivityStack.getInstance().applyBackTransition(this);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @OnClick(R.id.pdf_show_area) void onClickPdfArea() {
        // The page opens only when tryAcquire returns false; when it returns true, the tap does
        // nothing.
        if (!super.tryAcquire()) {
            InquiryNavigator.open(this, WebPages.WebPageType.PDF_DOWNLOAD);
        }
    }

    @OnClick(R.id.csv_show_area) void onClickCsvArea() {
        // Same guard as the PDF area, but it opens the CSV page instead.
        if (!super.tryAcquire()) {
            InquiryNavigator.open(this, WebPages.WebPageType.CSV_DOWNLOAD);
        }
    }
}
