/*
 * Collects a four-digit passcode from an on-screen number pad, shows progress through a status
 * text, and hands the digits to CydeNixConfirmActivity as a second step. Digit and back presses
 * arrive through ButterKnife click bindings. Each one edits the shared passcodeInput string, and
 * its length picks the status message. When the fourth digit lands, the screen starts the confirm
 * screen with request code 1000 and pushes itself onto ActivityStack. onActivityResult then either
 * finishes with the same OK or CANCELED result or clears the input for another try, while the
 * header back area finishes with RESULT_FIRST_USER instead.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class CydeNixActivity extends BaseCydeNixActivity {

    /** パスコードTEXT */
    @BindView(R.id.passcode_txt) TextView mPasscodeText;

    /** パスコード1回目入力値 */
    private String passcodeInput = "";

    /** ログイン画面から遷移したフラグ true：ログイン画面から遷移 false：アプリ利用中 */
    protected boolean fromLoginScreen;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode_setting);

        // Binding must follow setContentView because it looks up passcode_txt and the keypad views
        // in the inflated layout; binding earlier would fail to find them.
        ButterKnife.bind(this);

        // ログイン画面からの遷移かを取得
        fromLoginScreen = getIntent().getBooleanExtra(
            "isTransitionSelectLoginScreen", false);

        // ヘッダ設定
        ((TextView) findViewById(R.id.header_title_txt))
            .setText(getString(R.string.passcode_setting_screen_name));
        // The header back area is made visible here; its click is bound to onClickScreenBack.
        findViewById(R.id.header_screen_back_area).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // フォアグラウンドに復帰した場合は画面表示のアクセス解析をしない
        if(MyApplication.getInstance(getApplicationContext()).getProcessState() !=
            MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            // The screen view is recorded through ApiClient and tracked through AnalyticsTracker
            // only when the process state is not RETURNED_TO_FOREGROUND, so coming back from the
            // background does not count as a new view.
            AppConstants.ScreenId screenId = AppConstants.ScreenId.PIN_SETTING;
            ApiClient.recordScreen(getApplicationContext(), screenId);
            AnalyticsTracker.trackScreen(screenId.getValue());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(final int requestCode,
            final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 成功したらこの画面は閉じる
        if(requestCode == 1000) {
            // Request code 1000 matches the startActivityForResult call made after the fourth
            // digit. OK and CANCELED are passed straight back to this screen's own caller, so that
            // caller sees the confirm step's outcome. Any other result code keeps this screen open
            // with the input cleared.
            if (resultCode == RESULT_OK) {
                // 成功時は設定画面も閉じる
                setResult(RESULT_OK);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                // その他はすべてクリア
                passcodeInput = "";
                // Resets the status text to the no-digit message so it agrees with the emptied
                // passcodeInput.
                mPasscodeText.setText(getString(R.string.passcode_setting_no_setting));
            }
        }
    }

    /**
     * パスコード設定画面遷移のIntentを作成する
     *
     * @param context Context
     * @return Intent Intent
     */
    public static Intent createIntent(
            final Context context, final boolean isTransitionSelectLoginScreen) {
        final Intent intent = new Intent(context, CydeNixActivity.class);
        // The extra key must match the one read in onCreate; if the extra is absent, onCreate
        // falls back to false.
        intent.putExtra("isTransitionSelectLoginScreen", isTransitionSelectLoginScreen);
        return intent;
    }

    /**
     * 戻るボタンの処理
     */
    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {
        // RESULT_FIRST_USER lets a caller tell a header-back exit apart from the OK or CANCELED
        // results forwarded from the confirm screen.
        setResult(RESULT_FIRST_USER);
        finish();
        // Removes this activity from ActivityStack, matching the push made when the fourth digit
        // launches the confirm screen; finish alone does not touch that stack.
        ActivityStack.getInstance().remove(this);
    }

    /**
     * キーボードの数字押下処理
     */
    @OnClick({
        R.id.passcode_keyboard_one, R.id.passcode_keyboard_two, R.id.passcode_keyboard_three,
        R.id.passcode_keyboard_four, R.id.passcode_keyboard_five, R.id.passcode_keyboard_six,
        R.id.passcode_keyboard_seven, R.id.passcode_keyboard_eight, R.id.passcode_keyboard_nine,
        R.id.passcode_keyboard_zero})
    void onClickKeyboardNumber(View v) {
        // setNum stays empty for any id that reaches the default branch, so passcodeInput is then
        // unchanged but the status text is still redrawn from its length.
        String setNum = "";
        // Each key maps to a string resource rather than a literal character, so the appended text
        // is whatever those resources hold.
        switch (v.getId()) {
            case R.id.passcode_keyboard_one:
                setNum = getString(R.string.one);
                break;
            case R.id.passcode_keyboard_two:
                setNum = getString(R.string.two);
                break;
            case R.id.passcode_keyboard_three:
                setNum = getString(R.string.three);
                break;
            case R.id.passcode_keyboard_four:
                setNum = getString(R.string.four);
                break;
            case R.id.passcode_keyboard_five:
                setNum = getString(R.string.five);
                break;
            case R.id.passcode_keyboard_six:
                setNum = getString(R.string.six);
                break;
            case R.id.passcode_keyboard_seven:
                setNum = getString(R.string.seven);
                break;
            case R.id.passcode_keyboard_eight:
                setNum = getString(R.string.eight);
                break;
            case R.id.passcode_keyboard_nine:
                setNum = getString(R.string.nine);
                break;
            case R.id.passcode_keyboard_zero:
                setNum = getString(R.string.zero);
                break;
            default:
                break;
        }
        // パスコードを保持する
        passcodeInput = passcodeInput + setNum;

        final StringBuilder passcodeText = new StringBuilder();
        // The message depends only on the new length. For example, after pressing 7, 2 and 9 the
        // input has three characters and the three-digit message shows.
        switch (passcodeInput.length()) {
            case 1:
                passcodeText.append(getString(R.string.passcode_setting_one_setting));
                break;
            case 2:
                passcodeText.append(getString(R.string.passcode_setting_two_setting));
                break;
            case 3:
                passcodeText.append(getString(R.string.passcode_setting_three_setting));
                break;
            case 4:
                passcodeText.append(getString(R.string.passcode_setting_four_setting));
                //4桁入力された後、パスコードの確認画面を表示する
                startActivityForResult(
                       CydeNixConfirmActivity.createIntent(getApplicationContext(), passcodeInput, fromLoginScreen),
                       1000);
                // The push happens right after launching the confirm screen; onClickScreenBack is
                // where this activity is removed again.
                ActivityStack.getInstance().push(this);
                break;
            default:
                break;
        }
        // Runs for every press, including the fourth, so the four-digit message is set while the
        // confirm screen opens.
        mPasscodeText.setText(passcodeText.toString());
    }

    /**
     * キーボードの戻る押下処理
     */
    @OnClick(R.id.passcode_keyboard_back)
    void onClickKeyboardBack() {
        final StringBuilder passcodeText = new StringBuilder();
        // Lengths 0 and 1 both end with an empty input and the no-digit message. Lengths 2 and 3
        // drop the last character: for example, "583" becomes "58" and the two-digit message
        // shows.
        if (passcodeInput.length() == 0 || passcodeInput.length() == 1) {
            //パスコードを空文字にする
            passcodeText.append(getString(R.string.passcode_setting_no_setting));
            passcodeInput = "";
        } else if(passcodeInput.length() == 2) {
            passcodeText.append(getString(R.string.passcode_setting_one_setting));
            passcodeInput = passcodeInput.substring(0, 1);
        } else if(passcodeInput.length() == 3) {
            passcodeText.append(getString(R.string.passcode_setting_two_setting));
            passcodeInput = passcodeInput.substring(0, 2);
        }
        mPasscodeText.setText(passcodeText.toString());
    }
}
