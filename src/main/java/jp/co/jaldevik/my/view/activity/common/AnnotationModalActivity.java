/*
 * Shows a modal screen of explanatory notes, chosen by a ModalScreenType passed in the launching
 * Intent. onCreate reads the type and the isPreviousModal flag from the extras and binds the
 * views. bindScreenContent then fills one of three layouts and hides the rest: a
 * title-and-description block, a description-only block, or two label/description pairs. Unless
 * the process has just returned to the foreground, onResume reports a screen ID mapped from the
 * type to ApiClient and AnalyticsTracker. isPreviousModal decides whether the header back area is
 * visible and how each exit path treats ActivityStack and the activity result.
 */
package jp.co.jaldevik.my.view.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.AppConstants.ScreenId;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * 各種注釈モーダル画面
 */
public class AnnotationModalActivity extends BaseActivity {
    /**
     * Selects which notes bindScreenContent shows and which screen ID onResume reports; it travels
     * in the Intent as a Serializable extra under the key screenType.
     */
    public enum ModalScreenType {
        ABOUT_LOGIN_METHOD_ID_PASSWORD("A-?"),
        ABOUT_LOGIN_METHOD_PASSWORD_ONLY("A-?"),
        ABOUT_LOGIN_METHOD_AUTOLOGIN("A-?"),
        ABOUT_LOGIN_METHOD_PASSCODE("A-?"),
        ABOUT_NEAREST_USE("A-?"),
        USAGE_SITUATION("A-?"),
        ABOUT_USAGE_AMOUNT("A-?"),
        ABOUT_USAGE_DETAIL("A-?");

        private String description;

        ModalScreenType(String description) {
            this.description = description;
        }
    }

    /**
     * Header title, set by every case of bindScreenContent.
     */
    @BindView(R.id.header_title_txt) TextView mTitleTxt;

    /**
     * First label/description pair; it and the second pair are made visible only for
     * ABOUT_USAGE_DETAIL and hidden for every other type.
     */
    @BindView(R.id.label_description1_area) LinearLayout mLabelDescription1Area;
    @BindView(R.id.label1_txt) TextView mLabel1Txt;
    @BindView(R.id.description1_txt) TextView mDescription1Txt;
    @BindView(R.id.label_description2_area) LinearLayout mLabelDescription2Area;
    @BindView(R.id.label2_txt) TextView mLabel2Txt;
    @BindView(R.id.description2_txt) TextView mDescription2Txt;
    /**
     * Title-and-description block, shown only for the four login-method types.
     */
    @BindView(R.id.annotation_modal_title_description_area) LinearLayout mTitleDescriptionArea;
    @BindView(R.id.annotation_modal_title_description_title_txt) TextView mTitleDescriptionTitleTxt;
    @BindView(R.id.annotation_modal_title_description_description_txt) TextView mTitleDescriptionDescriptionTxt;
    /**
     * Description-only block, shown only for ABOUT_NEAREST_USE, USAGE_SITUATION and
     * ABOUT_USAGE_AMOUNT.
     */
    @BindView(R.id.annotation_modal_description_only_area) LinearLayout mDescriptionOnlyArea;
    @BindView(R.id.annotation_modal_description_only_txt) TextView mDescriptionOnlyTxt;

    /**
     * Read once in onCreate from the screenType extra; both onResume and bindScreenContent switch
     * on it.
     */
    private ModalScreenType screenType;
    /**
     * True when this modal was opened on top of another modal. It shows the header back area and
     * changes what the close, back and result paths do. createIntent sets it to false, so true
     * must be put into the Intent by the caller.
     */
    private boolean isPreviousModal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annotation_modal);
        ButterKnife.bind(this);
        // The launching Intent must carry extras, as createIntent provides; a missing
        // isPreviousModal key reads as false.
        Bundle extras = getIntent().getExtras();
        screenType = (ModalScreenType) extras.getSerializable("screenType");
        isPreviousModal = extras.getBoolean("isPreviousModal");
        RelativeLayout headerScreenBackArea = findViewById(R.id.header_screen_back_area);
        // INVISIBLE hides the back area but, unlike GONE, keeps its space in the header layout.
        headerScreenBackArea.setVisibility((isPreviousModal ? View.VISIBLE: View.INVISIBLE));
        // Runs after ButterKnife.bind, so every bound view field is set before content is written
        // to it.
        bindScreenContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // フォアグラウンド復帰時は画面IDを通知しない
        if (!(MyApplication.getInstance(getApplicationContext()).getProcessState() == MyApplication.ProcessState.RETURNED_TO_FOREGROUND)) {
            // The four login-method types share HOW_TO_LOGIN, and each other type has its own ID.
            // The switch lists all eight constants, so every type assigns screenId.
            ScreenId screenId = null;
            switch (screenType) {
                case ABOUT_LOGIN_METHOD_ID_PASSWORD:
                case ABOUT_LOGIN_METHOD_PASSWORD_ONLY:
                case ABOUT_LOGIN_METHOD_AUTOLOGIN:
                case ABOUT_LOGIN_METHOD_PASSCODE:
                    screenId = ScreenId.HOW_TO_LOGIN;
                    break;
                case ABOUT_NEAREST_USE:
                    screenId = ScreenId.ABOUT_LATEST_USAGE;
                    break;
                case USAGE_SITUATION:
                    screenId = ScreenId.ABOUT_USAGE_SITUATION;
                    break;
                case ABOUT_USAGE_AMOUNT:
                    screenId = ScreenId.ABOUT_USE_AMOUNT;
                    break;
                case ABOUT_USAGE_DETAIL:
                    screenId = ScreenId.ABOUT_USAGE_DETAILS;
                    break;
            }
            // Reports the screen to the API first, then to analytics under the ID's name.
            ApiClient.sendRequest(getApplicationContext(), screenId);
            AnalyticsTracker.trackScreen(screenId.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this modal. For a nested modal it then clears ActivityStack down to this
        // activity; otherwise it removes only this entry. Returning false without calling super
        // keeps the default back handling from running on top of finish().
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                if (isPreviousModal) {
                    ActivityStack.getInstance().clearToActivity(this);
                } else {
                    ActivityStack.getInstance().removeActivity(this);
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK acts; any other code or result leaves this modal
        // open.
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    // A nested modal passes RESULT_OK on to its caller before finishing, so a
                    // caller that handles the result the same way closes in turn. A top-level
                    // modal finishes and drops itself from ActivityStack.
                    if (isPreviousModal) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        finish();
                        ActivityStack.getInstance().removeActivity(this);
                    }
                }
                break;
        }
    }

    /**
     * 表示用のIntentを作成して返却する
     * @param context 親コンテキスト
     * @param screenType 表示画面種別
     * @return Intent
     */
    public static Intent createIntent(Context context, ModalScreenType screenType) {
        // Builds a top-level modal: with isPreviousModal false the back area is hidden, and
        // closing removes only this activity from ActivityStack.
        Intent i = new Intent();
        i.setClass(context, AnnotationModalActivity.class);
        i.putExtra("screenType", screenType);
        i.putExtra("isPreviousModal", false);
        return i;
    }

    /**
     * Close: a nested modal returns RESULT_OK so its caller can close too. The back paths instead
     * leave the default canceled result and adjust ActivityStack.
     */
    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        if (isPreviousModal) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            finish();
            ActivityStack.getInstance().removeActivity(this);
        }
    }

    /**
     * Same steps as the back key in onKeyDown; change both together so the header button and the
     * hardware key behave alike.
     */
    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {
        finish();
        if (isPreviousModal) {
            ActivityStack.getInstance().clearToActivity(this);
        } else {
            ActivityStack.getInstance().removeActivity(this);
        }
    }

    /**
     * 種別に応じて画面のコンテンツをバインディングする
     */
    private void bindScreenContent() {
        // Each case sets the header title, shows the block or blocks it uses and hides the others
        // explicitly, so the layout's default visibility never decides what appears.
        switch (screenType) {
            // ログイン方法について(IDとパスワード)
            case ABOUT_LOGIN_METHOD_ID_PASSWORD:
                mTitleTxt.setText(getString(R.string.about_login_method));
                mTitleDescriptionArea.setVisibility(View.VISIBLE);
                mTitleDescriptionTitleTxt.setText("IDとパスワードを毎回入力する");
                mTitleDescriptionDescriptionTxt.setText("AcmeNetアプリを利用する際、毎回AcmeNet IDとパスワードを入力のうえ、ログインする必要があります。");
                mLabelDescription1Area.setVisibility(View.GONE);
                mLabelDescription2Area.setVisibility(View.GONE);
                mDescriptionOnlyArea.setVisibility(View.GONE);
                break;
            // ログイン方法について(パスワードのみ)
            case ABOUT_LOGIN_METHOD_PASSWORD_ONLY:
                mTitleTxt.setText(getString(R.string.about_login_method));
                mTitleDescriptionArea.setVisibility(View.VISIBLE);
                mTitleDescriptionTitleTxt.setText(getString(R.string.abridgement_id_title));
                mTitleDescriptionDescriptionTxt.setText(getString(R.string.abridgement_id_description));
                mLabelDescription1Area.setVisibility(View.GONE);
                mLabelDescription2Area.setVisibility(View.GONE);
                mDescriptionOnlyArea.setVisibility(View.GONE);
                break;
            // ログイン方法について(オートログイン)
            case ABOUT_LOGIN_METHOD_AUTOLOGIN:
                mTitleTxt.setText(getString(R.string.about_login_method));
                mTitleDescriptionArea.setVisibility(View.VISIBLE);
                mTitleDescriptionTitleTxt.setText(getString(R.string.use_autologin_title));
                mTitleDescriptionDescriptionTxt.setText(getString(R.string.use_autologin_description));
                mLabelDescription1Area.setVisibility(View.GONE);
                mLabelDescription2Area.setVisibility(View.GONE);
                mDescriptionOnlyArea.setVisibility(View.GONE);
                break;
            // ログイン方法について(パスコード)
            case ABOUT_LOGIN_METHOD_PASSCODE:
                mTitleTxt.setText(getString(R.string.about_login_method));
                mTitleDescriptionArea.setVisibility(View.VISIBLE);
                // When StringUtils.isFingerprintEnabled reports fingerprint as enabled, both title
                // and description use the passcode-and-fingerprint wording; otherwise both use the
                // passcode-only wording, so the two always match.
                boolean canUseFingerprintAuth = StringUtils.isFingerprintEnabled(this);
                String title = getString(canUseFingerprintAuth
                        ? R.string.use_passcode_and_fingerprint_title
                        : R.string.use_passcode_title);
                String word = getString(canUseFingerprintAuth
                        ? R.string.use_passcode_and_fingerprint_description
                        : R.string.use_passcode_description);
                mTitleDescriptionTitleTxt.setText(title);
                mTitleDescriptionDescriptionTxt.setText(word);
                mLabelDescription1Area.setVisibility(View.GONE);
                mLabelDescription2Area.setVisibility(View.GONE);
                mDescriptionOnlyArea.setVisibility(View.GONE);
                break;
            // 直近のご利用について
            case ABOUT_NEAREST_USE:
                mTitleTxt.setText(getString(R.string.about_nearest_use));
                mDescriptionOnlyArea.setVisibility(View.VISIBLE);
                // The bullets are joined with single newlines and shown in the one
                // description-only TextView.
                String description = "・このグラフは、Acmeへの売上到着データを基にお客様の直近のカードご利用状況をグラフ化したものです。詳しくはご利用明細をご確認ください。"
                        + "\n"
                        + "・売上データの到着までに数日かかります(ご利用当日に到着する場合もあります)。"
                        + "\n"
                        + "・家族カードでログイン中の場合、ログイン中のカードのご利用金額のみ表示されます。";
                mDescriptionOnlyTxt.setText(description);
                mLabelDescription1Area.setVisibility(View.GONE);
                mLabelDescription2Area.setVisibility(View.GONE);
                mTitleDescriptionArea.setVisibility(View.GONE);
                break;
            // ご利用状況
            case USAGE_SITUATION:
                mTitleTxt.setText(getString(R.string.about_usage_situation_screen_name));
                mDescriptionOnlyArea.setVisibility(View.VISIBLE);
                // Reuses the String declared in the ABOUT_NEAREST_USE case: switch cases share one
                // scope, so it is assigned here and not declared again.
                description = "・ご利用残高およびご利用可能額をお支払い方法ごとに表示しています。" +
                        "\n" +
                        "・ご利用可能額の範囲内でも、一部商品についてはショッピングが制限される場合があります。" +
                        "\n" +
                        "・詳しくは「ご利用可能額の詳細」より「ご利用可能額照会」に遷移し、詳細をご確認ください。";
                mDescriptionOnlyTxt.setText(description);
                mLabelDescription1Area.setVisibility(View.GONE);
                mLabelDescription2Area.setVisibility(View.GONE);
                mTitleDescriptionArea.setVisibility(View.GONE);
                break;
            // ご利用金額について
            case ABOUT_USAGE_AMOUNT:
                mTitleTxt.setText(getString(R.string.usage_amount_screen_name));
                mDescriptionOnlyArea.setVisibility(View.VISIBLE);
                // Double and triple newlines split the general rule, its example and the note for
                // the listed cards into separate paragraphs of the single text view.
                description = "・各月のご利用金額をお支払い方法ごとに表示しています。ご利用傾向の目安としてご確認ください。" +
                        "\n" +
                        "・家族カードでログイン中の場合、ログイン中のカードのご利用金額のみ表示されます。" +
                        "\n" +
                        "・各月は、毎月15日に締め切り、翌月10日（土・日・祝日の場合は翌営業日）のお支払い分となります。" +
                        "\n\n" +
                        "＜例（5月の場合）＞" +
                        "\n" +
                        "4月15日に締め切り、5月10日（土・日・祝日の場合は翌営業日）にお支払いする分のご利用金額を表示しています。" +
                        "\n\n\n" +
                        "次のカードの場合、各月は毎月15日締め切り分のご利用金額を表示しています。" +
                        "\n\n" +
                        "・サンプル提携カードA" +
                        "\n" +
                        "・サンプル提携カードB" +
                        "\n\n" +
                        "＜例（5月の場合）＞" +
                        "\n" +
                        "5月15日締め切り分のご利用金額を表示";
                mDescriptionOnlyTxt.setText(description);
                mLabelDescription1Area.setVisibility(View.GONE);
                mLabelDescription2Area.setVisibility(View.GONE);
                mTitleDescriptionArea.setVisibility(View.GONE);
                break;
            // ご利用明細
            case ABOUT_USAGE_DETAIL:
                mTitleTxt.setText(getString(R.string.about_usage_details));
                // Reads the card type from the logged-in account held by MyApplication, so that
                // account must be loaded before this type is shown.
                AppConstants.CardType cardType = ((MyApplication)getApplication()).getApiAccount().account.accountDetail.getCardType();
                mLabelDescription1Area.setVisibility(View.VISIBLE);
                mLabelDescription2Area.setVisibility(View.VISIBLE);
                // Both debit card types get debit wording, with three resource parts for each
                // description. Any other card type gets four parts for the first description and a
                // single string for the second.
                if (cardType == AppConstants.CardType.DEBIT_CARD || cardType == AppConstants.CardType.DEBIT_CARD_WITHDRAWAL) {
                    mLabel1Txt.setText(getString(R.string.about_usage_detail_label1_debit));
                    String description1_1 = getString(R.string.about_usage_detail_description1_1_debit);
                    String description1_2 = getString(R.string.about_usage_detail_description1_2_debit);
                    String description1_3 = getString(R.string.about_usage_detail_description1_3_debit);
                    // Parts are joined with no separator, so any spacing or line breaks must be in
                    // the string resources.
                    mDescription1Txt.setText(description1_1 + description1_2 + description1_3);
                    mLabel2Txt.setText(getString(R.string.about_usage_detail_label2_debit));
                    String description2_1 = getString(R.string.about_usage_detail_description2_1_debit);
                    String description2_2 = getString(R.string.about_usage_detail_description2_2_debit);
                    String description2_3 = getString(R.string.about_usage_detail_description2_3_debit);
                    mDescription2Txt.setText(description2_1 + description2_2 + description2_3);
                } else {
                    mLabel1Txt.setText(getString(R.string.about_usage_detail_label1));
                    String description1_1 = getString(R.string.about_usage_detail_description1_1);
                    String description1_2 = getString(R.string.about_usage_detail_description1_2);
                    String description1_3 = getString(R.string.about_usage_detail_description1_3);
                    String description1_4 = getString(R.string.about_usage_detail_description1_4);
                    mDescription1Txt.setText(description1_1 + description1_2 + description1_3 + description1_4);
                    mLabel2Txt.setText(getString(R.string.about_usage_detail_label2));
                    mDescription2Txt.setText(getString(R.string.about_usage_detail_description2_1));
                }
                mDescriptionOnlyArea.setVisibility(View.GONE);
                mTitleDescriptionArea.setVisibility(View.GONE);
                break;
        }
    }
}
