/*
 * The contract the account balance screens call. One method reads the balance of the member's card
 * and returns it directly, without a callback. The other sends a screen log.
 * AccountBalanceRepository is the implementation shown.
 */
package jp.co.jaldevik.my.presentation.contract.account;

import android.content.Context;

import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.third.domain.model.AccountBalance;

/**
 * What the account balance screens ask for: the balance of the logged-in member's card and the
 * screen log.
 */
public interface AccountBalancePresenter {
    /**
     * The result comes back directly, so in AccountBalanceRepository this call blocks its thread
     * until the network answers.
     */
    AccountBalance loadAccountBalance(AccountInfo.Account.User user, AccountInfo.Account.AccountCardInfo cardInfo, Context context);

    void sendScreenLog(Context context, ScreenName screenName);
}
