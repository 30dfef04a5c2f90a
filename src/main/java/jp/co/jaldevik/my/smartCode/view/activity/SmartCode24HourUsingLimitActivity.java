/*
 * Screen that explains a usage limit; an intent flag picks the lock or stop wording for the title
 * and for the tracked screen name. onCreate reads the stored limit from AppPreferences and fills
 * in the description with an hour or minute unit. The close button finishes with RESULT_OK and the
 * on-screen back area with RESULT_FIRST_USER. The hardware back key finishes without setting a
 * result, so the caller gets the default RESULT_CANCELED.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppPreferences;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.util.message.ErrorMessages;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.view.activity.BaseActivity;

/**
 * スマートコード利用制限（24h）画面
 */
public class SmartCode24HourUsingLimitActivity extends BaseActivity {
    /**
     * Application instance used as the Context for AppPreferences.
     */
    private MyApplication app = (MyApplication) MyApplication.getInstance();

    /** ヘッダータイトル */
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    /** 説明 */
    @BindView(R.id.smart_code_using_limit_description)
    TextView mDescriptionTxt;

    /**
     * Set in onCreate and read again in onResume to pick the tracked screen.
     */
    private boolean isLockSettingScreen;

    /**
     * インテントを生成する
     *
     * @param  context        Context
     * @param  isTransitionLockSettingScreen ロック設定画面に遷移するかどうか
     * @return Intent
     */
    public static Intent createIntent(Context context, boolean isTransitionLockSettingScreen) {
        Intent intent = new Intent(context, SmartCode24HourUsingLimitActivity.class);
        // This key must match the one read in onCreate; a missing extra reads as false.
        intent.putExtra("isTransitionLockSettingScreen", isTransitionLockSettingScreen);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_code_using_limit);
        ButterKnife.bind(this);

        Bundle argument = getIntent().getExtras();

        View backArea = findViewById(R.id.header_screen_back_area);
        // Made visible here; the binding attaches its click listener only if this view exists.
        backArea.setVisibility(View.VISIBLE);

        isLockSettingScreen = getIntent().getBooleanExtra("isTransitionLockSettingScreen",false);

        mHeaderTitleTxt.setText(isLockSettingScreen ? R.string.smart_code_using_limit_24h_title_lock : R.string.smart_code_using_limit_24h_title_stop);
        //アプリ保管の停止時間
        String sUsingLimit = AppPreferences.getUsingLimit(app);
        int USING_LIMIT;
        try {
            // A non-numeric or null setting falls back to 0, which picks the minute unit.
            USING_LIMIT = Integer.parseInt(sUsingLimit);
        } catch (Exception e) {
            USING_LIMIT = 0;
            e.printStackTrace();
        }
        String usingLimit = ErrorMessages.formatTime(sUsingLimit);
        // Numeric value chooses the unit: "90" gets the hour suffix, "30" the minute suffix. The
        // number shown comes from formatTime on the raw string.
        String formattedDescription = (USING_LIMIT >= 60) ? (getString(R.string.smart_code_using_limit_24h_desc, usingLimit + getString(R.string.hour))) : (getString(R.string.smart_code_using_limit_24h_desc, usingLimit + getString(R.string.min)));
        mDescriptionTxt.setText(formattedDescription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Finishes before applying the back transition, as the click handlers do.
                finish();
                /** 画面遷移(戻る) */
                ActivityStack.getInstance().applyBackTransition(this);
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //トラッキング計測
        ScreenName currentScreen = isLockSettingScreen ? ScreenName.MYJCB_PAY_USING_LIMIT_LOCK : ScreenName.MYJCB_PAY_USING_LIMIT_STOP;
        super.logScreen(getApplicationContext(), currentScreen, false);
    }

    /**
     * 閉じるボタンタップ時
     */
    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        // RESULT_OK tells the caller the screen was closed.
        setResult(RESULT_OK);
        finish();
        /** 画面遷移(閉じる) */
        ActivityStack.getInstance().applyCloseTransition(this);
    }

    /**
     * 戻るボタンタップ時
     */
    @Optional
    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBackArea() {
        // RESULT_FIRST_USER lets the caller tell the back area apart from close.
        setResult(RESULT_FIRST_USER);
        finish();
        /** 画面遷移(戻る) */
        ActivityStack.getInstance().applyBackTransition(this);
    }

}
