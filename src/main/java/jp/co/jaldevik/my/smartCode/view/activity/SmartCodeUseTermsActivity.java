/*
 * Terms-of-use screen that loads its text from an app asset and offers only two exits: agree or
 * disagree. The header close area is hidden and the back key is swallowed, so one of those two
 * buttons must be used. Agreeing opens the OTP authentication screen for a result, and this screen
 * closes once that result is RESULT_OK. The isActionTaken flag allows one button action per
 * resume.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.api.AccountLinkReleaseApi;
import jp.co.jaldevik.my.view.activity.BaseActivity;

public class SmartCodeUseTermsActivity extends BaseActivity {
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.header_close_layout)
    RelativeLayout mHeaderCloseLayout;
    @BindView(R.id.smart_code_use_terms_detail_area)
    TextView mDorleRixTermContent;
    /**
     * Set by the first button tap and reset in onResume. A cancelled OTP screen therefore leaves
     * the buttons usable again.
     */
    private boolean isActionTaken = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, SmartCodeUseTermsActivity.class);
    }

    /**
     * Each line is appended with a "\n" and the final newline is then removed. Example: lines "a"
     * and "b" build "a\nb\n", which becomes "a\nb". Any failure, including a missing asset, gives
     * "". An empty asset reaches setLength(-1), which throws, so it also ends as "".
     */
    private String readAssetText(String fileName) {
        StringBuilder builder = new StringBuilder();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = getResources().getAssets().open(fileName);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
                builder.append("\n");
            }
            builder.setLength(builder.length() - 1);
            return builder.toString();
        }
        catch (Exception e) {
            return "";
        }
        finally {
            // The finally block closes the reader chain from the outermost to the innermost and
            // ignores errors on close, so one failure does not skip the others.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                }
                catch (Exception ignored) {
                }
            }

            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Exception ignored) {
                }
            }
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK (-1) closes the screen, and the request code is not checked. Any other
        // result leaves the terms shown.
        if (resultCode == -1) {
            finish();
            ActivityStack.getInstance().animateClose(this);
        }
    }

    @OnClick({R.id.smartcode_use_terms_agree_button_area})
    public void onClickSmartCodeUseAgreementButton() {
        if (this.isActionTaken)
            return;
        this.isActionTaken = true;
        // Request code 1000 marks the OTP result that comes back to onActivityResult.
        startActivityForResult(SmartCodeOTPAuthActivity.createIntent(getApplicationContext()), 1000);
        ActivityStack.getInstance().animateModalOpen(this);
    }

    @OnClick({R.id.smartcode_use_terms_disagree_button_area})
    public void onClickSmartCodeUseDisagreementButton() {
        if (this.isActionTaken) {
            return;
        }
        this.isActionTaken = true;
        finish();
        ActivityStack.getInstance().animateClose(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_code_use_terms);
        ButterKnife.bind(this);
        this.mHeaderTitleTxt.setText(getString(R.string.smartcode_use_terms_txt));
        // 4 is INVISIBLE, which hides the close area while it keeps its space in the header.
        this.mHeaderCloseLayout.setVisibility(4);
        this.mDorleRixTermContent.setText(readAssetText("my_jcb_pay_term.txt"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for key code 4, the back key, drops the key without finishing the
        // screen.
        if (keyCode == 4) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logging is skipped when the app has merely returned from the background. This avoids a
        // duplicate screen log.
        if (MyApplication.from(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            ScreenName screenName = ScreenName.MYJCB_PAY_USE_TERMS;
            AccountLinkReleaseApi.sendScreenLog(getApplicationContext(), screenName);
            AnalyticsTracker.trackScreen(screenName.getLabel());
        }
        this.isActionTaken = false;
    }
}
