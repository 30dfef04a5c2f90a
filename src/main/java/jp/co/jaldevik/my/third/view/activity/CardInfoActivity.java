/*
 * Displays one hold card's name, company, financial institution, branch, card number and owner,
 * taken from the CardInfo passed in the intent. A CardInfoPresenter decides which account areas
 * are shown. onCreate reads the extras, binds the card fields and then hands the extras and the
 * card to the presenter; onResume passes the same extras to the presenter again. The presenter
 * calls back through openScreen and setAreaVisibility. On close, RESULT_OK pops the activity stack
 * to the top; on back, RESULT_FIRST_USER pops only this screen.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.third.presenter.CardInfoPresenter;
import jp.co.jaldevik.my.third.domain.model.CardInfo;
import jp.co.jaldevik.my.third.view.contract.CardInfoContract;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * 【機能概要】：ホールドカード情報画面
 */
public class CardInfoActivity extends BaseActivity implements CardInfoContract.CardInfoView {

    // インテント受取Bundle
    private Bundle extras;
    // プレゼンター
    private CardInfoPresenter presenter;
    // HOLDカード情報モデル
    private CardInfo cardInfo;

    /**
     * ホールドカード情報画面開始処理
     *
     * @param context             コンテキスト
     * @param cardInfo            HOLDカード情報
     * @param detailsDisplayKubun 詳細表示区分
     * @param mqDbCategory        詳細データDB区分
     * @return Intent　遷移Intent
     */
    public static Intent createIntent(Context context, CardInfo cardInfo,
                                      AppConstants.DetailCategory detailsDisplayKubun,
                                      AppConstants.DetailMqCategory mqDbCategory) {
        // All three values are stored as Serializable under fixed keys. onCreate reads back only
        // "cardInfo", and the whole Bundle, including both category values, goes to the presenter.
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardInfo", cardInfo);
        bundle.putSerializable("detailsDisplayKubun", detailsDisplayKubun);
        bundle.putSerializable("mqDbCategory", mqDbCategory);

        Intent intent = new Intent();
        intent.setClass(context, CardInfoActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps below depend on order: the extras and cardInfo must be read before
        // bindCardFields, which uses the field, and the presenter must exist before initData and
        // every later resume call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_info);

        ButterKnife.bind(this);

        // ヘッダー画面表示設定
        TextView headerTitleTxt = findViewById(R.id.header_title_txt);
        headerTitleTxt.setText(getString(R.string.card_info_title));
        View screenBackView = findViewById(R.id.header_screen_back_area);
        screenBackView.setVisibility(View.VISIBLE);

        // インテントから詳細表示情報を取得
        extras = getIntent().getExtras();

        // カードモデルデータ取得
        cardInfo = (CardInfo) extras.getSerializable("cardInfo");

        // プレゼンター取得
        presenter = CardInfoPresenter.create(this);

        // カード合名データバインド
        bindCardFields();

        // データ初期化
        presenter.initData(extras, cardInfo);
    }

    @Override
    public void openScreen(AppConstants.ScreenId scd) {
        // Presenter callback: the screen id request goes through the base class with the
        // application context rather than this activity.
        super.sendRequest(getApplicationContext(), scd, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate, and always uses the
        // extras stored at creation.
        presenter.resume(extras);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * ×ボタンを押下処理
     */
    @OnClick(R.id.header_close_layout)
    public void onClickCloseArea() {
        // TOP画面に戻る
        setResult(Activity.RESULT_OK);
        this.finish();
        ActivityStack.getInstance().popToTop(this);
    }

    /**
     * 一つ戻るボタンを押下処理
     */
    @OnClick(R.id.header_screen_back_area)
    public void onClickScreenBack() {
        setResult(Activity.RESULT_FIRST_USER);
        this.finish();
        ActivityStack.getInstance().pop(this);
    }

    /**
     * 戻るボタンを押下処理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 画面終了処理
                setResult(Activity.RESULT_FIRST_USER);
                this.finish();
                ActivityStack.getInstance().pop(this);
                // Returns false after finishing without calling super, so the base class does not
                // handle the back key; other keys fall through to super.
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * カード合名データバインド
     */
    public void bindCardFields()
    {
        // Reads the cardInfo field, so it must run only after onCreate has assigned it; each
        // getter result goes straight into its TextView.
        TextView cardName = (TextView) findViewById(R.id.card_name);
        cardName.setText(cardInfo.getCardName());

        TextView cardComp = (TextView) findViewById(R.id.card_comp);
        cardComp.setText(cardInfo.getCardCompany());

        TextView financialInst = (TextView) findViewById(R.id.financial_institution);
        financialInst.setText(cardInfo.getFinancialInstitution());

        TextView branchStore = (TextView) findViewById(R.id.branch_store);
        branchStore.setText(cardInfo.getBranchStore());

        TextView cardNo = (TextView) findViewById(R.id.card_number);
        cardNo.setText(cardInfo.getCardNumber());

        TextView ownerName = (TextView) findViewById(R.id.card_owner_name);
        ownerName.setText(cardInfo.getCardOwnerName());
    }

    @Override
    public void setAreaVisibility(int institutionAreaVisibility, int financialInstitutionVisibility,
                           int cardNamVisibility, int nameCardVisibility) {
        // 金融機関エリア
        View instArea = findViewById(R.id.financial_institution_area);
        // All four arguments are View visibility values passed straight to setVisibility, mapped
        // by position: the first goes to the institution area, the second to the branch area, the
        // third to the account number area and the fourth to the account name area.
        instArea.setVisibility(institutionAreaVisibility);
        // 支店エリア
        View branchArea = findViewById(R.id.branch_store_area);
        branchArea.setVisibility(financialInstitutionVisibility);
        // 口座番号エリア
        View cardNumArea = findViewById(R.id.account_number_area);
        cardNumArea.setVisibility(cardNamVisibility);
        // 口座名義エリア
        View caradNameArea = findViewById(R.id.account_name_area);
        caradNameArea.setVisibility(nameCardVisibility);
    }
}
