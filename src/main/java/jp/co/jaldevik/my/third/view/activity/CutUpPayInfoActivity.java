/*
 * Static information screen: it inflates its layout, reports its screen id on every resume, and
 * offers close and back. Close finishes with RESULT_OK. The back area and the hardware back key
 * both finish with RESULT_FIRST_USER, and each exit is followed by the matching ActivityStack
 * transition.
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
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class CutUpPayInfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cut_up_info);
        // Binds only the two click handlers; this layout uses close_area and back_area, not the
        // shared header ids.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including returns from other screens.
        super.sendRequest(this, AppConstants.ScreenId.ABOUT_SPLIT_ETC_PAYMENT, false);
    }

    /**
     * Intentを生成する
     *
     * @return Intent
     */
    public static Intent newIntent(Context context) {

        Intent intent = new Intent(context, CutUpPayInfoActivity.class);

        return intent;
    }

    /** The same as newIntent (the name its callers use). */
    public static Intent createIntent(Context context) {
        return newIntent(context);
    }

    @OnClick(R.id.close_area)
    void onClickCloseArea() {
        setResult(RESULT_OK);
        finish();
        ActivityStack.getInstance().applyCloseTransition(this);
    }

    @OnClick(R.id.back_area)
    void onClickScreenBack() {
        setResult(RESULT_FIRST_USER);
        finish();
        ActivityStack.getInstance().applyBackTransition(this);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        switch (keyCode) {
            // Back is handled here so that super.onKeyDown doesn't add its own back handling;
            // other keys fall through to super.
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
}
