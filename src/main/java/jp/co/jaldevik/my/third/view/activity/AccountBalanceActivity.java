/*
 * Shows the account balance screen: onCreate loads an AccountBalance through the presenter, using
 * the application's user and card info. The balance summary goes into a list header that cannot be
 * selected, and the balance's items fill the list. Tapping an item does one of three things: it
 * opens a bank URL in an external viewer, opens a web page for changing the payment method, or
 * opens the link-release confirmation screen. Each case first sends an analytics event, then tells
 * ActivityStack which kind of screen was opened. A click lock is set on a tap and cleared in
 * onResume, so once a tap is taken, further taps are ignored until this screen resumes.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import java.util.Locale;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.presentation.contract.account.AccountBalancePresenter;
import jp.co.jaldevik.my.presentation.presenter.AccountBalanceRepository;
import jp.co.jaldevik.my.third.domain.model.AccountBalance;
import jp.co.jaldevik.my.third.view.adapter.AccountBalanceAdapter;
import jp.co.jaldevik.my.third.view.custom.AccountBalanceInfoHolder;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;

public class AccountBalanceActivity extends BaseActivity {

    @BindView(R.id.account_balance_list_view)
    ListView mListView;

    /**
     * Filled once in onCreate and read by onClickItem, so item taps depend on onCreate having run.
     */
    private AccountBalanceAdapter adapter;

    /**
     * Set by onClickItem when it takes a tap and cleared only in onResume, for example on
     * returning from the screen that the tap opened.
     */
    private boolean clickLocked = false;

    AccountBalancePresenter accountBalancePresenter;

    /**
     * An explicit intent with no extras, because this screen loads all of its data itself in
     * onCreate.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AccountBalanceActivity.class);
        return intent;
    }

    /**
     * Finishes the screen and reports it to ActivityStack as closed, the same steps the back key
     * takes in onKeyDown.
     */
    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        finish();
        ActivityStack.getInstance().onClosed(this);
    }

    @OnItemClick(R.id.account_balance_list_view)
    void onClickItem(int position) {
        if (clickLocked) {
            return;
        }
        clickLocked = true;

        // The list has a header view, so item positions are shifted by one
        AccountBalance.AccountBalanceItem item = adapter.getItem(position - 1);
        // The list position counts the header row, so position 3 reads adapter item 2. The BANK
        // event label pads the raw position to two digits, so position 3 gives "03".
        switch (item.getType()) {
            case BANK:
                AnalyticsTracker.sendEvent(
                        AnalyticsTracker.AnalyticsEvent.ACCOUNT_BALANCE_ONLINE,
                        String.format(Locale.JAPAN, "%02d", position));
                // The item's URL string is parsed and handed to whichever app handles ACTION_VIEW
                // for it.
                Uri uri = Uri.parse(item.getUrl());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

            case REPLACE:
                AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.ACCOUNT_BALANCE_CHANGE, null);
                startActivity(CustomWebViewActivity.createIntent(
                        getApplicationContext(),
                        false,
                        WebPages.WebPageType.CHANGE_PAYMENT_METHOD_AFTER_USE));
                ActivityStack.getInstance().onWebViewOpened(this);
                break;

            case RELEASE:
                AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.ACCOUNT_BALANCE_CANCEL, null);
                startActivity(AccountLinkReleaseConfirmActivity.createIntent(getApplicationContext()));
                ActivityStack.getInstance().onScreenOpened(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_balance);
        ButterKnife.bind(this);

        // Taken from the AccountBalanceRepository singleton here. onResume also uses it, and
        // onCreate always runs before the first resume.
        accountBalancePresenter = AccountBalanceRepository.getInstance();

        // Action Bar
        TextView title = findViewById(R.id.header_title_txt);
        title.setText(getString(R.string.account_balance_navigation_title));

        // アカウント残高情報を取得
        MyApplication application = (MyApplication) getApplication();
        // The balance returned here feeds both the header holder and the adapter below.
        AccountBalance balance = accountBalancePresenter.loadAccountBalance(application.getUserInfo(), application.getCardInfo(), getApplicationContext());

        // Cardのヘッダー部
        View view = getLayoutInflater().inflate(R.layout.list_item_account_balance_info, null);
        AccountBalanceInfoHolder infoHolder = new AccountBalanceInfoHolder(view);
        infoHolder.bind(balance);

        // アカウント残高連携先リスト
        adapter = new AccountBalanceAdapter(this);
        adapter.setItems(balance.getItems());
        // The header is added with isSelectable false and before setAdapter, so it is row 0 and
        // cannot be clicked. This is why onClickItem subtracts one.
        mListView.addHeaderView(view, null, false);
        mListView.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and reports it as closed; super is not called for this
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ActivityStack.getInstance().onClosed(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-enables item taps each time the screen comes to the front.
        clickLocked = false;
        MyApplication myApplication = MyApplication.from(getApplicationContext());
        // The screen log and analytics screen view are skipped only when the process state is
        // RETURNED_TO_FOREGROUND.
        if (myApplication.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            accountBalancePresenter.sendScreenLog(getApplicationContext(), ScreenName.ACCOUNT_BALANCE);

            AnalyticsTracker.sendScreen(ScreenName.ACCOUNT_BALANCE.getName());
        }
    }
}
