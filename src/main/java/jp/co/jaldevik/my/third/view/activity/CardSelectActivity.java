/*
 * Lets the user pick one hold card, or all cards, from a list and returns that choice to the
 * calling screen. The choice is a Long sequence number in which -1 means all cards. It comes from
 * the intent, is replaced by the saved value after a restart, and is then updated through
 * presenter callbacks. onCreate hands the list to the presenter, and showCardList builds the
 * adapter; row taps and the all-cards row change the checked flags on the CardSelectDetail models
 * and report the choice to the presenter. Back returns the sequence with RESULT_FIRST_USER, while
 * close returns RESULT_OK and pops to the top.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.third.presenter.CardSelectPresenterFactory2;
import jp.co.jaldevik.my.third.domain.model.CardSelectDetail;
import jp.co.jaldevik.my.third.view.contract.CardSelectContract;
import jp.co.jaldevik.my.third.view.adapter.CardSelectAdapter;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * 【機能概要】：カード選択画面
 */

public class CardSelectActivity extends BaseActivity implements CardSelectContract.CardSelectView {
    @BindView(R.id.card_list)
    ListView mCardListView;
    @BindView(R.id.blue_checkbox01)
    CheckBox mAllCheckBox;

    // 選択されたカード連番
    private Long selectedCardSequence;

    // HOLD カード情報リスト
    private ArrayList<CardSelectDetail> cardDetails;

    // プレゼンター
    private CardSelectContract.CardSelectPresenter presenter;

    /**
     * カード選択画面開始処理
     *
     * @param context      コンテキスト
     * @param cardDetails  カード情報リスト
     * @param cardSequence 選択されたカード連番
     * @return Intent Intent
     */
    public static Intent createIntent(Context context, ArrayList<CardSelectDetail> cardDetails, Long cardSequence) {
        Intent intent = new Intent(context, CardSelectActivity.class);
        intent.putExtra("jp.co.jaldevik.my.third.view.activity.cardSelectDetailModel", cardDetails);
        intent.putExtra("jp.co.jaldevik.my.third.view.activity.selectedCardSequence", cardSequence);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_select);
        ButterKnife.bind(this);

        // ヘッダー設定
        final RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.header_screen_back_area);
        backBtn.setVisibility(View.VISIBLE);

        final TextView headerTxt = (TextView) findViewById(R.id.header_title_txt);
        headerTxt.setText(getString(R.string.select_card_title));

        final Intent intent = getIntent();
        // 選択されたカードを取得
        selectedCardSequence = intent.getLongExtra("jp.co.jaldevik.my.third.view.activity.selectedCardSequence", -1L);

        // ホールドカード画面からのデータを取得
        cardDetails = intent.getParcelableArrayListExtra("jp.co.jaldevik.my.third.view.activity.cardSelectDetailModel");

        //端末回転時に、選択済みのカード番号を保持しなければならない
        if (savedInstanceState != null) {
            // A saved value takes precedence over the intent extra, so a choice made before
            // rotation survives the restart.
            selectedCardSequence = savedInstanceState.getLong("jp.co.jaldevik.my.third.view.activity.selectedCardSequence", -1L);
        }

        // 選択肢なし場合、チェックボックスをチェック
        if (selectedCardSequence == -1L) {
            // Example: when the screen is opened with no sequence, the all-cards checkbox starts
            // checked and visible; with a sequence such as 5, it keeps the state set by the
            // layout.
            mAllCheckBox.setChecked(true);
            mAllCheckBox.setVisibility(View.VISIBLE);
        }

        // プレゼンター取得
        presenter = CardSelectPresenterFactory2.create(this);
        // The list itself is drawn in showCardList, which builds from the cardDetails field rather
        // than from its argument.
        presenter.loadCardList(cardDetails);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current choice under the same key that onCreate reads after a restart.
        outState.putLong("jp.co.jaldevik.my.third.view.activity.selectedCardSequence", selectedCardSequence);
    }

    @Override
    public void onResume() {
        super.onResume();
        super.sendRequest(this, AppConstants.ScreenId.CARD_SELECT, false);
    }

    @OnClick(R.id.item_water_light)
    void onClickAllCard() {
        presenter.onClickAllCard();
    }

    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        presenter.onClickCloseArea();
    }

    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {
        presenter.onClickScreenBack();
    }

    /**
     * リストを表示
     *
     * @param cardDetails カード情報リスト
     */
    @Override
    public void showCardList(ArrayList<CardSelectDetail> cardDetails) {
        initCardList();
    }

    /**
     * すべてのカードを選択
     */
    @Override
    public void selectAll() {
        // Does nothing when all cards is already checked; otherwise it clears every row's flag,
        // refreshes the list and tells the presenter the choice is -1.
        if (!mAllCheckBox.isChecked()) {
            mAllCheckBox.setChecked(true);
            mAllCheckBox.setVisibility(View.VISIBLE);
            uncheckAll(true);
            // 選択カードを「すべてのカード」に設定
            presenter.selectCard(-1L);
        }
    }

    /**
     * カード選択結果を保持
     *
     * @param cardSequence 選択されたカード連番
     */
    @Override
    public void setSelectedCardSequence(Long cardSequence) {
        this.selectedCardSequence = cardSequence;
    }

    /**
     * 結果を持ってTOP画面に戻る
     */
    @Override
    public void closeOk() {
        // TOP画面に戻る
        setResult(Activity.RESULT_OK);
        this.finish();
        ActivityStack.getInstance().popToTop(this);
    }

    /**
     * 結果を持って終了
     */
    @Override
    public void closeWithResult() {
        // 画面終了処理
        setResult(Activity.RESULT_FIRST_USER, UsageDetailDBConfirmActivity.createCardIntent(this, selectedCardSequence));
        // Only this one-step exit and the back key send the chosen sequence back in a result
        // intent; closeOk returns no data.
        this.finish();
        ActivityStack.getInstance().pop(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 画面終了処理
                setResult(Activity.RESULT_FIRST_USER, UsageDetailDBConfirmActivity.createCardIntent(this, selectedCardSequence));
                this.finish();
                ActivityStack.getInstance().pop(this);
                // Returns false without calling super, so the base class does not also handle the
                // back key.
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * カードリスト初期化
     */
    private void initCardList() {
        bindAdapter();
    }

    /**
     * アダプタを構成し、リストに設定する
     */
    private void bindAdapter() {
        CardSelectAdapter adapter;
        adapter = new CardSelectAdapter(this, R.layout.card_select_list, cardDetails, selectedCardSequence);
        // Row tap handler: hides and unchecks the all-cards checkbox, clears every row without
        // refreshing, marks the tapped row's model, reports its sequence to the presenter and then
        // refreshes once.
        adapter.setOnCardClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllCheckBox.setChecked(false);
                mAllCheckBox.setVisibility(View.GONE);

                // Passes false to skip a refresh here, because notifyDataSetChanged runs once at
                // the end of this handler.
                uncheckAll(false);
                // The row's tag is cast to the adapter's view holder to get its list position,
                // which then selects the model.
                final CardSelectAdapter.CardSelectViewHolder listRow = (CardSelectAdapter.CardSelectViewHolder) v.getTag();
                int position = listRow.getPosition();
                CardSelectDetail checkedCard = adapter.getItem(position);
                if (checkedCard != null) {
                    checkedCard.setChecked(true);
                    presenter.selectCard(checkedCard.getHoldCardInfoSequence());
                }
                adapter.notifyDataSetChanged();
            }

        });

        mCardListView.setAdapter(adapter);
        // Sized only after the adapter is set, so the measurement covers every card in the list.
        fitListHeight(adapter, mCardListView);
    }

    /**
     * リスト表示長さ再構築
     *
     * @param adapter アダプタ
     * @param listView リスト・ビュー
     */
    private void fitListHeight(CardSelectAdapter adapter, ListView listView) {
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        // Each row is built with no recycled view and measured unconstrained. Example: three rows
        // of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));

        listView.setLayoutParams(params);
    }

    /**
     * 選択を解除する
     *
     * @param isNotify Adapterに伝えるかどうかの判断
     */
    private void uncheckAll(boolean isNotify) {
        CardSelectAdapter adapter = (CardSelectAdapter) mCardListView.getAdapter();
        int cardToalSize = adapter.getCount();
        CardSelectDetail model;
        // 選択解除
        for (int i = 0; i < cardToalSize; ++i) {
            // Only the model flags change in this loop; the visible rows reflect them once
            // notifyDataSetChanged runs.
            model = adapter.getItem(i);
            if (model != null) {
                model.setChecked(false);
            }
        }

        if (isNotify) {
            adapter.notifyDataSetChanged();
        }
    }
}
