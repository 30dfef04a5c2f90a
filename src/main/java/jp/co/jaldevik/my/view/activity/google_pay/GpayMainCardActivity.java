/*
 * Shows a screen confirming that a card was set up, with the card value put into a template
 * string, and sends the "go to Google Pay" button to a presenter. The activity is that presenter's
 * view: launchIntent, showMessage and showError are how it acts on what the presenter decides. The
 * header close sets RESULT_OK and the back key sets RESULT_FIRST_USER, so the caller can tell the
 * two exits apart. Each time the screen comes forward, onResume reports the screen id.
 */
package jp.co.jaldevik.my.view.activity.google_pay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.google_pay.contract.GooglePayContract;
import jp.co.jaldevik.my.view.activity.google_pay.contract.GpayContract;
import jp.co.jaldevik.my.view.activity.google_pay.repository.GooglePayRepository;
import jp.co.jaldevik.my.view.activity.google_pay.injection.GpayInjector;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class GpayMainCardActivity extends BaseActivity implements GpayContract.GpayView {

    /**
     * Holds the launching intent's extras; it is set in onCreate and read only there.
     */
    private Bundle extras;

    /**
     * Built by a field initializer, so it exists before onCreate and before any layout is set;
     * providePresenter receives this activity as the view.
     */
    private GpayContract.GpayPresenter presenter = GpayInjector.providePresenter(this, new GooglePayRepository());

    /**
     * google pay登録メイン画面生成
     */
    public static Intent newIntent(Context context, String card4k) {
        Bundle data = new Bundle();
        // Stored with putSerializable, but the value is a String, so the getString call in
        // onCreate reads it back unchanged.
        data.putSerializable("card4k",card4k);
        Intent intent = new Intent();
        intent.setClass(context, GpayMainCardActivity.class);
        intent.putExtras(data);
        return intent;
    }

    /** The same as newIntent (the name its callers use). */
    public static Intent createIntent(Context context, String card4k) {
        return newIntent(context, card4k);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gpay_main_card);

        ButterKnife.bind(this);

        // The back area is INVISIBLE, not GONE, so it keeps its space in the header; this screen
        // exits only through the close area or the back key.
        findViewById(R.id.header_screen_back_area).setVisibility(View.INVISIBLE);

        TextView headerTitle = (TextView) findViewById(R.id.header_title_txt);
        headerTitle.setText(R.string.g_pay_setting_main_card_title);

        extras = getIntent().getExtras();
        // A missing "card4k" yields null, and the replace below then throws NullPointerException;
        // a launch with no extras at all fails one line earlier.
        String tmpCard4k = extras.getString("card4k");
        // Every "****" in the template is replaced; for example, card4k "1234" turns "...****..."
        // into "...1234...".
        String card;
        //テンプレート内の文字列を置換
        card = this.getString(R.string.g_pay_main_card_success).replace("****", tmpCard4k);

        //設定したテンプレート内の文字列をセット
        ((TextView)findViewById(R.id.g_pay_main_card_title)).setText(card);
    }

    @Override
    public void onResume() {
        super.onResume();

        super.sendRequest(this, AppConstants.ScreenId.GOOGLE_PAY_MAIN_CARD,false);
    }

    @OnClick(R.id.google_pay_to_confirm)
    void onClickGoToGooglePay() {
        // The click goes ahead only when tryAcquire returns false; otherwise it is dropped without
        // tracking.
        if (!super.tryAcquire()) {
            AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.GOOGLE_PAY_APP_SETTING_CONFIRM, "confirm");
            // Passes the application context, not the activity, to the presenter.
            presenter.openGooglePay(getApplicationContext());
        }
    }

    @Override
    public void launchIntent(Intent intent) {
        try {
            // If no activity can handle the intent, the exception is only printed and the user
            // sees nothing.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        // The message string goes straight to openUrl, so it is used as an address to open.
        InquiryNavigator.openUrl(this, message);
    }

    @Override
    public void showError(GooglePayContract.GooglePayError error) {
        // Only APP_NOT_LAUNCHABLE shows an alert and other errors are ignored; a null error throws
        // NullPointerException at the switch.
        switch (error) {
            case APP_NOT_LAUNCHABLE:
                DialogHelper.showAlert(this, null, getString(R.string.disabled_google_pay_app));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.header_close_layout)
    public void onClickCloseArea() {
        AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.X_BOTTOM, "google_pay");
        setResult(RESULT_OK);
        finish();
        // The animation is applied after finish so that it replaces the default exit transition.
        ActivityStack.getInstance().applyCloseAnimation(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_FIRST_USER);
            finish();
            ActivityStack.getInstance().applyCloseAnimation(this);
            // Returning false after finishing stops the base class from also handling the back
            // key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
