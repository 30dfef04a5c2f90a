/*
 * Shows one card usage record passed in the intent, along with a display category and an MQ
 * category as further extras. onCreate sets up the header, hands the whole extras bundle and the
 * record to the presenter, then asks it to bind the record to this view. onResume gives the same
 * bundle to the presenter again. The presenter reaches the screen through the view methods
 * sendScreenRequest and setPayAreaVisibility. Close returns RESULT_OK, and back, by button or by
 * key, returns RESULT_FIRST_USER; neither sends data.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants.DetailCategory;
import jp.co.jaldevik.my.common.AppConstants.DetailMqCategory;
import jp.co.jaldevik.my.common.AppConstants.ScreenId;
import jp.co.jaldevik.my.third.domain.model.CardUseDetail;
import jp.co.jaldevik.my.third.presenter.CardUseDetailPresenter;
import jp.co.jaldevik.my.third.view.contract.CardUseDetailContract.CardUseDetailView;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class CardUseDetailActivity extends BaseActivity
    implements CardUseDetailView {

    CardUseDetailPresenter presenter;
    CardUseDetail detail;
    /**
     * The intent's extras, kept so that onResume can pass them to the presenter again.
     */
    Bundle extras;

    /**
     * Intentを生成する
     *
     * @return Intent
     */
    public static Intent newIntent(Context context, CardUseDetail cardUseDetail, DetailCategory detailsDisplayKubun, DetailMqCategory mqDbCategory) {
        // EXTRAを作成
        Bundle bundle = new Bundle();
        // Only cardUseDetail is read directly by this activity; the other two reach the presenter
        // inside the extras bundle.
        bundle.putSerializable("cardUseDetail", cardUseDetail);
        bundle.putSerializable("detailsDisplayKubun", detailsDisplayKubun);
        bundle.putSerializable("mqDbCategory"
                , mqDbCategory);
        Intent intent = new Intent();
        intent.setClass(context, CardUseDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /** The same as newIntent (the name its callers use). */
    public static Intent createIntent(Context context, CardUseDetail cardUseDetail, DetailCategory detailsDisplayKubun, DetailMqCategory mqDbCategory) {
        return newIntent(context, cardUseDetail, detailsDisplayKubun, mqDbCategory);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_use_detail);
        ButterKnife.bind(this);

        TextView headerTitleTxt = (TextView)findViewById(R.id.header_title_txt);
        headerTitleTxt.setText(getString(R.string.card_use_detail_title));

        View   headerBackArea  = findViewById(R.id.header_screen_back_area);
        headerBackArea.setVisibility(View.VISIBLE);

        // This is null when the activity was started without extras, and then the next line
        // throws; start the activity through newIntent.
        extras = getIntent().getExtras();
        detail = (CardUseDetail) extras.getSerializable("cardUseDetail");

        // The presenter is initialized with the extras and the record first, and only then asked
        // to bind the record to this view.
        presenter = CardUseDetailPresenter.create(this);
        presenter.initialize(extras, detail);


        presenter.bindDetail(this, detail);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reuses the bundle saved in onCreate, so every resume sees the original launch extras.
        presenter.resume(extras);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.header_close_layout)
    public void onClickCloseArea() {
        setResult(RESULT_OK);
        finish();
        ActivityStack.getInstance().applyCloseTransition(this);
    }

    @OnClick(R.id.header_screen_back_area)
    public void onClickScreenBack() {
        // RESULT_FIRST_USER tells the caller that the user went back, as opposed to RESULT_OK for
        // close.
        setResult(RESULT_FIRST_USER);
        finish();
        ActivityStack.getInstance().applyBackTransition(this);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        switch (keyCode) {
            // Mirrors onClickScreenBack; super is skipped for this key so the default handling
            // doesn't also finish the screen.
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

    @Override
    public void sendScreenRequest(ScreenId screenId) {
        // Reports the given screen id through BaseActivity, passing the application context rather
        // than the activity.
        super.sendRequest(getApplicationContext(), screenId, true, true);
    }

    /**
     * The arguments are View visibility values passed straight to setVisibility; for example,
     * View.GONE hides an area and frees its space.
     */
    @Override public void setPayAreaVisibility(int payDateVisibility,int payTimesVisibility) {
        findViewById(R.id.use_detail_pay_date_area).setVisibility(payDateVisibility);
        findViewById(R.id.use_detail_pay_times_area).setVisibility(payTimesVisibility);
    }

}
