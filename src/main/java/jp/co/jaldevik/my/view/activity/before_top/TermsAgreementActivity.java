/*
 * Shows the terms of use and privacy policy, read from two asset text files, and records the
 * user's agreement when the use-app button is tapped. If the launching intent carries a true
 * newServerFlg extra, the agreement is first sent with requestTermsOfUse, and the agreement
 * version is stored only after a reply without error. Otherwise the agreed flag is stored locally
 * at once. Both success paths return RESULT_OK with an isEmergencyInfoSign extra, finish, and pass
 * this activity to ActivityStack.resetTo. loadingDialog is created anew on each tap and is
 * dismissed by the callback, by the local branch or in onDestroy.
 */
package jp.co.jaldevik.my.view.activity.before_top;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.response.BadgeResponse;
import jp.co.jaldevik.my.common.AnalyticsLogger;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import retrofit2.Call;
import retrofit2.Response;

public class TermsAgreementActivity extends BaseActivity {

    // ローディングダイアログ
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_agreement);
        ButterKnife.bind(this);

        ((TextView) findViewById(R.id.header_title_txt)).setText(getString(R.string.terms_agreement_screen_name));
        // 閉じるボタンは非表示に
        ((RelativeLayout) findViewById(R.id.header_close_layout)).setVisibility(View.INVISIBLE);

        // 規約・プライバシーポリシーの表示
        TextView terms1 = (TextView) findViewById(R.id.terms_contents_1);
        TextView terms2 = (TextView) findViewById(R.id.terms_contents_2);

        // readAssetText returns an empty string when a file cannot be read, so a missing asset
        // leaves its TextView blank.
        String term = readAssetText("my_jcb_term.txt");
        String privacy_policy = readAssetText("my_jcb_privacy_policy.txt");
        terms1.setText(term);
        terms2.setText(privacy_policy);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen reporting and analytics are skipped only when the process has just returned to
        // the foreground.
        if (MyApplication.getInstance(getApplicationContext()).getProcessState()
                != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            final AppConstants.ScreenId screenId = AppConstants.ScreenId.TERMS_AGREEMENT;
            ApiClient.reportScreen(getApplicationContext(), screenId);
            AnalyticsTracker.trackScreen(screenId.getScreenName());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loadingDialog is null until the button has been tapped once.
        InquiryNavigator.dismissLoadingDialog(loadingDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Returns false without calling super for back, so the default back handling is
                // skipped and back does not leave this screen.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, TermsAgreementActivity.class);
    }

    /**
     * 利用規約に同意する
     *   パラメータで渡ってきている移行フラグのみここで使う
     */
    @OnClick(R.id.use_app_button)
    void onClickUseApp() {

        // ローディングダイアログ
        this.loadingDialog = new LoadingDialog(this);
        // The dialog is shown before the flag check, so each branch below has to dismiss it
        // itself.
        this.loadingDialog.show();

        final Bundle extras = getIntent().getExtras();
        // A missing extras bundle or a missing key counts as false, which is getBoolean's default,
        // and takes the local branch.
        if (extras != null && extras.getBoolean("newServerFlg")) {
            // 利用規約への同意をサーバーへ通知する
            ApiClient.requestTermsOfUse(getApplicationContext(), AppConstants.BadgeKind.TERMS_OF_USE, new ApiCallback<>(
                    new ApiCallback2<BadgeResponse>() {

                        @Override
                        public void onSuccess(Call<BadgeResponse> call, Response<BadgeResponse> response) {
                            BadgeResponse res = response.body();

                            // ローディングダイアログを非表示に
                            TermsAgreementActivity.this.loadingDialog.dismiss();

                            // On an error reply nothing is stored and no result is set, so the
                            // user stays here and can tap the button again.
                            if (res.isError()) {
                                // エラーコードによって返すメッセージを変える
                                switch (res.error.getErrorType()) {
                                    case API_CLOSE:
                                        // API_CLOSE shows the maintenance message,
                                        // APP_VERSION_ERROR shows the version dialog, and any
                                        // other error type shows the general cannot-use message.
                                        DialogHelper.showMessageDialog(TermsAgreementActivity.this, false,
                                                getString(R.string.error_maintenance),
                                                getString(R.string.not_use_myj_app_maintenance),
                                                getString(R.string.ok));
                                        break;
                                    case APP_VERSION_ERROR:
                                        DialogHelper.showAppVersionErrorDialog(TermsAgreementActivity.this);
                                        break;
                                    default:
                                        // 上記以外のエラーはこれにする
                                        DialogHelper.showMessageDialog(TermsAgreementActivity.this, false,
                                                getString(R.string.has_error),
                                                getString(R.string.not_use_myj_app),
                                                getString(R.string.ok));
                                        break;
                                }
                                return;
                            }


                            // 遷移を行う
                            LoginPreferences.setAgreementVersion(getApplicationContext(), "1");
                            // The agreement version is stored as the string "1" before the event
                            // is logged and the result is returned.
                            AnalyticsLogger.logEvent(getApplicationContext());
                            final Intent data = new Intent();
                            Bundle bundle = new Bundle();
                            // isEmergencyInfoSign carries MyApplication.isSecure() back to the
                            // caller through the result Intent.
                            bundle.putBoolean("isEmergencyInfoSign", MyApplication.getInstance(getApplicationContext()).isSecure());
                            data.putExtras(bundle);
                            // setResult comes before finish so that the caller receives RESULT_OK
                            // and the data Intent.
                            TermsAgreementActivity.this.setResult(RESULT_OK, data);
                            TermsAgreementActivity.this.finish();
                            ActivityStack.getInstance().resetTo(TermsAgreementActivity.this);
                        }

                        // A failed call writes no local state, so tapping the button again repeats
                        // the request.
                        @Override
                        public void onFailure(Call<BadgeResponse> call, Throwable t) {
                            // ローディングダイアログを非表示に
                            TermsAgreementActivity.this.loadingDialog.dismiss();
                            // 通信エラー時はかならず通信エラーダイアログ
                            DialogHelper.showErrorDialog(TermsAgreementActivity.this);
                        }
                    }
            ));
        } else {
            // 移行フラグがない場合はそのまま画面遷移させる
            loadingDialog.dismiss();
            // This branch records only setAgreed(true); it stores no agreement version, unlike the
            // server branch.
            LoginPreferences.setAgreed(getApplicationContext(), true);
            final Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isEmergencyInfoSign", MyApplication.getInstance(getApplicationContext()).isSecure());
            data.putExtras(bundle);
            TermsAgreementActivity.this.setResult(RESULT_OK, data);
            TermsAgreementActivity.this.finish();
            ActivityStack.getInstance().resetTo(TermsAgreementActivity.this);
        }
    }

    /**
     * assetの文言を読み込む
     */
    private String readAssetText(String fileName) {

        // Stays an empty string unless every line is read without an exception.
        String text = "";
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try{
            StringBuilder sb = new StringBuilder();
            // If open throws, bufferedReader and inputStreamReader stay null; their close calls in
            // finally then throw and are swallowed by their own catch blocks.
            inputStream = getResources().getAssets().open(fileName);
            // 1行ずつテキストファイルを読み込む
            inputStreamReader =  new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            // readLine strips each line ending and a "\n" is appended in its place, so a file with
            // lines A and B yields "A\nB\n", whether it used CRLF or LF endings.
            for (String line; (line = bufferedReader.readLine()) != null;) {
                sb.append(line).append("\n");
            }
            text = sb.toString();
        } catch(Exception e){
        } finally {
            // Each close has its own try, so a failure in one does not skip the closes after it.
            try {
                bufferedReader.close();
            } catch (Exception e) {
            }
            try {
                inputStreamReader.close();
            }catch (Exception e) {
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            }catch(Exception e){
            }
        }
        return text;
    }
}
