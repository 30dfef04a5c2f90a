/*
 * Lets the user pick one card, or all cards, from a list passed in through the intent, and returns
 * the choice to the screen that started it. The choice lives in selectedCardSequence, where -1
 * stands for all cards. It is read from the intent, replaced by the saved instance state if there
 * is one, set by the presenter through setSelectedCardSequence, and sent back on back navigation.
 * The all-cards checkbox and the per-card checked flags exclude each other: choosing all clears
 * every card, and tapping a card unchecks and hides the all box. Clicks go to the presenter, which
 * is created with this view, and screen changes come in through the CardSelectMQCommonView
 * methods.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.AppConstants.DetailCategory;
import jp.co.jaldevik.my.third.domain.model.CardSelectMQCommonDetail;
import jp.co.jaldevik.my.third.presenter.CardSelectPresenterFactory;
import jp.co.jaldevik.my.third.view.adapter.CardSelectListAdapter;
import jp.co.jaldevik.my.third.view.contract.CardSelectMQCommonContract.CardSelectMQCommonPresenter;
import jp.co.jaldevik.my.third.view.contract.CardSelectMQCommonContract.CardSelectMQCommonView;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class CardSelectMQCommonActivity extends BaseActivity
    implements CardSelectMQCommonView {

    /**
     * Checked and shown only while all cards are selected; it is hidden with GONE once a single
     * card is tapped.
     */
    @BindView(R.id.blue_checkbox01_mq_common) CheckBox mAllCheckBox;
    @BindView(R.id.card_list_mq_common) ListView mCardListView;

    private CardSelectMQCommonPresenter presenter;
    /**
     * Items whose checked flag marks the chosen card; the list adapter is built from this same
     * list.
     */
    private ArrayList<CardSelectMQCommonDetail> cardDetails;
    /**
     * Sequence of the chosen card, or -1 for all cards; it is boxed, so compare it with equals
     * rather than ==.
     */
    private Long selectedCardSequence;
    /**
     * Decides whether the showing-card title area is visible.
     */
    private DetailCategory detailsDisplayKubun;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_select_mq_common);
        ButterKnife.bind(this);

        RelativeLayout   headerBackArea  = (RelativeLayout)findViewById(R.id.header_screen_back_area);
        headerBackArea.setVisibility(View.VISIBLE);
        TextView headerTitleTxt = (TextView)findViewById(R.id.header_title_txt);
        headerTitleTxt.setText(getString(R.string.select_card_title));

        Intent intent = this.getIntent();
        // A missing extra yields -1, which turns on the all-cards state below.
        selectedCardSequence = intent.getLongExtra("jp.co.jaldevik.my.third.view.activity.selectedCardMQCommonSequence", -1L);
        cardDetails = intent.getParcelableArrayListExtra("jp.co.jaldevik.my.third.view.activity.cardSelectMQCommonDetailModel");
        detailsDisplayKubun = (DetailCategory) intent.getSerializableExtra("jp.co.jaldevik.my.third.view.activity.detailsDisplayKubun");

        // A saved selection takes priority over the intent's, so a choice made before recreation
        // survives; the card list itself is still taken from the intent.
        if (savedInstanceState != null) {
            selectedCardSequence = savedInstanceState.getLong("jp.co.jaldevik.my.third.view.activity.selectedCardMQCommonSequence", -1L);
        }

        // For -1 the all box starts checked and visible; for any other value it keeps its layout
        // default.
        if (Long.valueOf(-1).equals(selectedCardSequence)) {
            mAllCheckBox.setChecked(true);
            mAllCheckBox.setVisibility(View.VISIBLE);
        }

        // Created after binding, so any view method the presenter calls from here already has its
        // widgets.
        presenter = CardSelectPresenterFactory.create(this);
        presenter.setCardDetails(cardDetails);

        LinearLayout titleArea = (LinearLayout) findViewById(R.id.showing_card_title_mq_common);

        // Only UNSETTLED_DISPLAY shows the title area; any other value, null included, hides it
        // with GONE.
        if(detailsDisplayKubun == AppConstants.DetailCategory.UNSETTLED_DISPLAY){
            titleArea.setVisibility(View.VISIBLE);
        } else {
            titleArea.setVisibility(View.GONE);
        }
    }

    /**
     * Only the selection is stored; putLong unboxes it, so selectedCardSequence must not be null
     * at this point.
     */
    @Override public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putLong("jp.co.jaldevik.my.third.view.activity.selectedCardMQCommonSequence", selectedCardSequence);
    }

    @Override public void onResume() {
        super.onResume();
        // Reports this screen's id through BaseActivity every time the screen comes to the front.
        super.sendRequest(this, AppConstants.ScreenId.CARD_SELECT_MQ_COMMON, false);

    }

    /**
     * Intentを生成する
     *
     * @return Intent
     */
    public static Intent newIntent(Context context, ArrayList<CardSelectMQCommonDetail> cardSelectDetails, final Long selectedCardSequence, DetailCategory detailsDisplayKubun) {

        // The extra keys must match the ones onCreate reads back.
        Intent intent = new Intent(context, CardSelectMQCommonActivity.class);

        intent.putExtra("jp.co.jaldevik.my.third.view.activity.cardSelectMQCommonDetailModel",
                cardSelectDetails);
        intent.putExtra("jp.co.jaldevik.my.third.view.activity.selectedCardMQCommonSequence", selectedCardSequence);
        intent.putExtra("jp.co.jaldevik.my.third.view.activity.detailsDisplayKubun", detailsDisplayKubun);
        return intent;
    }

    /** The same as newIntent (the name its callers use). */
    public static Intent createIntent(Context context, ArrayList<CardSelectMQCommonDetail> cardSelectDetails, final Long selectedCardSequence, DetailCategory detailsDisplayKubun) {
        return newIntent(context, cardSelectDetails, selectedCardSequence, detailsDisplayKubun);
    }

    @OnClick(R.id.item_water_light_mq_common) void onClickAllCard() {
        presenter.onAllCardClicked();
    }

    @OnClick(R.id.header_close_layout) void onClickCloseArea() {
        presenter.onCloseClicked();
    }

    @OnClick(R.id.header_screen_back_area) void onClickScreenBack() {
        presenter.onBackClicked();
    }

    /**
     * Ignores its argument and builds the adapter from the cardDetails field that came from the
     * intent.
     */
    @Override public void showCardList(final ArrayList<CardSelectMQCommonDetail> cardDetails) {
        showCards();
    }

    @Override public void selectAllCards() {
        // Does nothing when all cards are already selected, so repeated taps don't notify the
        // presenter again.
        if(!mAllCheckBox.isChecked()) {
            mAllCheckBox.setChecked(true);
            mAllCheckBox.setVisibility(View.VISIBLE);
            // Clears every card's flag and redraws before it reports -1 to the presenter.
            setAllCardsSelected(true);

            presenter.selectCard(-1L);
        }
    }

    @Override public void setSelectedCardSequence(final Long holdCardInfoSequence) {
        selectedCardSequence = holdCardInfoSequence;
    }

    /**
     * Finishes with RESULT_OK and no data, so unlike backScreen the caller gets no selection.
     */
    @Override public void closeScreen() {
        setResult(RESULT_OK);
        finish();
        ActivityStack.getInstance().applyCloseTransition(this);
    }

    @Override public void backScreen() {
        // Hands the current selection back to the caller in the confirm intent built by
        // UsageDetailMQCommonActivity.
        setResult(RESULT_FIRST_USER, UsageDetailMQCommonActivity.createConfirmIntent(this, selectedCardSequence));
        finish();
        ActivityStack.getInstance().applyBackTransition(this);
    }

    @Override public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        switch (keyCode) {
            // Hardware back does the same as backScreen; super.onKeyDown is skipped for this key
            // so the default back handling doesn't also run.
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_FIRST_USER, UsageDetailMQCommonActivity.createConfirmIntent(this, selectedCardSequence));
                finish();
                ActivityStack.getInstance().applyBackTransition(this);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    private void showCards() {
        setupAdapter();
    }

    private void setupAdapter() {

        // A new adapter is built on each call, starting from the current selection;
        // setAllCardsSelected later gets it back from the list view.
        final CardSelectListAdapter adapter = new CardSelectListAdapter(this, R.layout.card_select_list_mq_common, cardDetails, selectedCardSequence);
        adapter.setOnCheckClickListener(new View.OnClickListener() {
            @Override public void onClick(final View view) {

                // The order matters: the all box is dropped and every flag is cleared without a
                // redraw, then only the tapped card is checked, and one notifyDataSetChanged shows
                // the result.
                mAllCheckBox.setChecked(false);
                mAllCheckBox.setVisibility(View.GONE);
                setAllCardsSelected(false);

                // The row's tag must be the adapter's CardSelectViewHolder; a tag of any other
                // type throws ClassCastException here.
                CardSelectListAdapter.CardSelectViewHolder holder = (CardSelectListAdapter.CardSelectViewHolder) view.getTag();
                final CardSelectMQCommonDetail selectedDetail = adapter.getItem(holder.getPosition());
                // A null item leaves no card checked, but the list is still redrawn.
                if (selectedDetail != null) {
                    selectedDetail.setChecked(true);
                    presenter.selectCard(selectedDetail.getHoldCardInfoSequence());
                }
                adapter.notifyDataSetChanged();
            }
        });

        mCardListView.setAdapter(adapter);
        // The height is set after setAdapter so that it fits every row the adapter supplies.
        setListHeight(adapter, mCardListView);
    }

    /**
     * Sums the measured height of each row plus the dividers between rows. For example, 3 rows of
     * 120 px with a 2 px divider give 360 + 2 × 2 = 364 px. Each row is inflated fresh with a null
     * convertView and measured with measure(0, 0), which is an UNSPECIFIED spec.
     */
    private void setListHeight(CardSelectListAdapter adapter, ListView listView) {
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, null, listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams param = listView.getLayoutParams();
        param.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(param);
    }

    /**
     * Unchecks every item; the argument only decides whether the list is redrawn. It needs the
     * adapter that setupAdapter placed on mCardListView, because it reads the adapter back from
     * there.
     */
    private void setAllCardsSelected(boolean needUpdateView){
        CardSelectListAdapter adapter = (CardSelectListAdapter) mCardListView.getAdapter();
        final int count = adapter.getCount();

        for(int i = 0; i < count; i++){
            CardSelectMQCommonDetail cardSelectDetail = adapter.getItem(i);
            if(cardSelectDetail != null) {
                cardSelectDetail.setChecked(false);
            }
        }
        if(needUpdateView) {
            adapter.notifyDataSetChanged();
        }
    }
}
