/*
 * Shows an explanation screen for the point program, driven by four string extras that
 * createIntent packs. onCreate shows or hides sections from those extras. The balance area and the
 * course message appear only for non-empty text, and the special comment is hidden only for type
 * "0". The about-use area follows the course message. explanationLinkType is kept in a field so
 * that two link handlers can pick between web page types. A value of "1" selects the _GO pages and
 * anything else selects the _OTHER_GO pages. The back key, the close header and an OK result for
 * request codes 1000–1003 all finish the screen and then report onClose to ActivityStack.
 */
package jp.co.jaldevik.my.view.activity.point;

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
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class OkiDokiPointProgramActivity extends BaseActivity {

    /**
     * Read once in onCreate and compared only with "1" in the two request link handlers; null or
     * any other value selects the _OTHER_GO pages.
     */
    private String explanationLinkType;

    /**
     * 画面の生成
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_okidoki_point_program);

        // ButterKnife
        ButterKnife.bind(this);

        // ヘッダーの設定
        TextView explanationTitle = findViewById(R.id.header_title_txt);
        // The header title is fixed, whatever extras were passed.
        explanationTitle.setText(getString(R.string.about_okidoki_point_program));

        Intent intent = getIntent();
        // Any of these extras can be null if the caller passed null or started the activity
        // without createIntent.
        String recommendInfo = intent.getStringExtra("recommendInfo");
        String specialCommentType = intent.getStringExtra("specialCommentType");
        String courseInfo = intent.getStringExtra("courseInfo");
        this.explanationLinkType = intent.getStringExtra("explanationLinkType");

        // レコメンドポイント残高の設定
        View confirmPointArea = findViewById(R.id.confirm_point_area);
        // An empty balance text hides the whole confirm area; otherwise the text is shown exactly
        // as passed.
        if (StringUtils.isEmpty(recommendInfo)) {
            confirmPointArea.setVisibility(View.GONE);
        } else {
            confirmPointArea.setVisibility(View.VISIBLE);
            TextView confirmPointTxt = findViewById(R.id.confirm_point_txt);
            confirmPointTxt.setText(recommendInfo);
        }

        TextView specialCommentTxt = findViewById(R.id.use_point_special_comment);
        // The literal comes first, so a null type simply fails the test: null, "1" or any other
        // value leaves the special comment visible.
        if ("0".equals(specialCommentType)) {
            specialCommentTxt.setVisibility(View.GONE);
        } else {
            specialCommentTxt.setVisibility(View.VISIBLE);
        }

        // Only the course message sets this flag, so the about-use area is visible exactly when
        // courseInfo is non-empty.
        boolean anyPointSpecifyView = false;
        TextView courseMessageTxt = findViewById(R.id.use_point_course_message);
        if (StringUtils.isEmpty(courseInfo)) {
            courseMessageTxt.setVisibility(View.GONE);
        } else {
            anyPointSpecifyView = true;
            courseMessageTxt.setVisibility(View.VISIBLE);
            courseMessageTxt.setText(courseInfo);
        }

        View aboutUsePointArea = findViewById(R.id.about_use_point_area);
        aboutUsePointArea.setVisibility(anyPointSpecifyView ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();

        MyApplication application = MyApplication.from(getApplicationContext());
        // Screen logging and analytics run on every resume except when the process state is
        // RETURNED_TO_FOREGROUND. Returning from another screen of the app therefore logs the
        // screen again.
        if (application.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            // 画面表示ログ
            AppConstants.ScreenId screenId = AppConstants.ScreenId.ABOUT_OKI_DOKI_POINT_PROGRAM;
            // The same ScreenId feeds both the server log and the analytics screen name.
            ApiClient.sendScreenLog(getApplicationContext(), screenId);
            AnalyticsTracker.trackScreen(screenId.getScreenName());
        }
    }

    /**
     * 画面の削除
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * onActivityResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result from any of these four request codes closes this screen as well; other
        // results, or other codes, leave it open.
        switch (requestCode) {
            case 1000:
            case 1001:
            case 1002:
            case 1003:
                if (resultCode == RESULT_OK) {
                    finish();
                    // finish comes before onClose, the same order as in the other close paths.
                    ActivityStack.getInstance().onClose(this);
                }
                break;
            default:
                break;
        }
    }

    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is handled here with finish plus onClose; super.onKeyDown is not called for
            // this key, so the default back handling does not also run.
            case KeyEvent.KEYCODE_BACK :
                // 前画面に戻る
                finish();
                ActivityStack.getInstance().onClose(this);
                return false;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * インテント生成
     * @param context コンテキスト
     * @return intent
     */
    public static Intent createIntent(Context context, String recommendInfo, String specialCommentType, String courseInfo, String explanationLinkType) {
        // The keys must match those read in onCreate; a renamed key would arrive there as null.
        final Intent intent = new Intent(context, OkiDokiPointProgramActivity.class);
        intent.putExtra("recommendInfo", recommendInfo);
        intent.putExtra("specialCommentType", specialCommentType);
        intent.putExtra("courseInfo", courseInfo);
        intent.putExtra("explanationLinkType", explanationLinkType);
        return intent;
    }

    @OnClick(R.id.header_close_layout)
    public void onClickClose() {
        // The header close button shuts the screen exactly as the back key does.
        finish();
        ActivityStack.getInstance().onClose(this);
    }

    /**
     * 合計ポイント表示の注意画面へ遷移
     */
    @OnClick(R.id.total_point_display_notice_area)
    void onClickTotalPointDisplayNotice() {
        // The page is fixed and does not depend on explanationLinkType.
        InquiryNavigator.openWebPage(OkiDokiPointProgramActivity.this, WebPages.WebPageType.TOTAL_POINT_DISPLAY_NOTICE);
    }

    /**
     * 連係依頼お知らせ画面へ遷移
     */
    @OnClick(R.id.request_notice_area)
    void onClickRequestNotice() {
        WebPages.WebPageType webPageType = WebPages.WebPageType.REQUEST_NOTICE_OTHER_GO;
        // Example: "1" opens REQUEST_NOTICE_GO; "0" or null keeps REQUEST_NOTICE_OTHER_GO.
        if ("1".equals(explanationLinkType)) {
            webPageType = WebPages.WebPageType.REQUEST_NOTICE_GO;
        }
        InquiryNavigator.openWebPage(OkiDokiPointProgramActivity.this, webPageType);
    }

    /**
     * 連係依頼の手順画面へ遷移
     */
    @OnClick(R.id.request_procedure_area)
    void onClickRequestProcedure() {
        WebPages.WebPageType webPageType = WebPages.WebPageType.REQUEST_PROCEDURE_OTHER_GO;
        // Same rule as the notice link: only "1" switches to REQUEST_PROCEDURE_GO.
        if ("1".equals(explanationLinkType)) {
            webPageType = WebPages.WebPageType.REQUEST_PROCEDURE_GO;
        }
        InquiryNavigator.openWebPage(OkiDokiPointProgramActivity.this, webPageType);
    }

    /**
     * 詳細仕組み画面へ遷移
     */
    @OnClick(R.id.okidoki_point_program_detailed_layout)
    void onClickOkidokiPointProgramDetailed() {
        // 詳細仕組み画面をwebページで表示
        InquiryNavigator.openWebPage(OkiDokiPointProgramActivity.this, WebPages.WebPageType.MECHANISM_OF_OKIDOKI_POINT);
    }
}
