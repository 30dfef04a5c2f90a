/*
 * Reads the account balance from the server and always returns an object to the caller. It is a
 * stateless eager singleton. The read runs synchronously on the caller's thread, and any failure
 * becomes an empty AccountBalance instead of an exception or null.
 */
package jp.co.jaldevik.my.presentation.presenter;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.co.jaldevik.my.api.AccountLinkReleaseApi;
import jp.co.jaldevik.my.api.ApiManager;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.presentation.contract.account.AccountBalancePresenter;
import jp.co.jaldevik.my.third.domain.model.AccountBalance;
import timber.log.Timber;

/**
 * Reads the account balance from the server with the session of the login; a failed read gives an
 * empty balance.
 */
public class AccountBalanceRepository implements AccountBalancePresenter {
    /**
     * Created when the class loads; with no fields, one instance serves every caller.
     */
    private static final AccountBalanceRepository INSTANCE = new AccountBalanceRepository();

    public static AccountBalanceRepository getInstance() {
        return INSTANCE;
    }

    @Override
    public AccountBalance loadAccountBalance(AccountInfo.Account.User user, AccountInfo.Account.AccountCardInfo cardInfo, Context context) {
        Map<String, Object> body = new HashMap<>();
        // A null cardInfo sends an empty body with no cardIndex key.
        if (cardInfo != null) {
            body.put("cardIndex", cardInfo.cardIndex);
        }
        try {
            AccountBalance balance = ApiManager.getInstance().service(context).accountBalance(body).execute().body();
            // Retrofit gives a null body for an unsuccessful HTTP status, and that case falls
            // through to the empty balance.
            if (balance != null) {
                return balance;
            }
        } catch (IOException e) {
            Timber.w(e);
        }
        // Callers cannot tell a failed read from a real empty balance, because both return a fresh
        // AccountBalance.
        return new AccountBalance();
    }

    @Override
    public void sendScreenLog(Context context, ScreenName screenName) {
        AccountLinkReleaseApi.sendScreenLog(context, screenName);
    }
}
