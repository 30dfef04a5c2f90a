/*
 * Binds one AccountBalance to the three text views of the balance header. The views are looked up
 * once in the constructor and then filled on each bind, either with the server's error message or
 * with the bank, the formatted yen balance and the read time.
 */
package jp.co.jaldevik.my.third.view.custom;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.third.domain.model.AccountBalance;

/**
 * The header card of the account balance: the bank, the balance and when it was read.
 */
public class AccountBalanceInfoHolder {
    private final TextView bankTxt;
    private final TextView amountTxt;
    private final TextView dateTxt;

    public AccountBalanceInfoHolder(View view) {
        bankTxt = view.findViewById(R.id.account_balance_info_bank_txt);
        amountTxt = view.findViewById(R.id.account_balance_info_amount_txt);
        dateTxt = view.findViewById(R.id.account_balance_info_date_txt);
    }

    public void bind(AccountBalance balance) {
        // An error answer (no account linked) has the server's message instead of a balance.
        if (balance.hasError()) {
            // On error only the bank text changes; the amount and date views keep whatever text
            // they already had.
            bankTxt.setText(balance.error.message);
            return;
        }
        bankTxt.setText(balance.bankName);
        // The grouping comma comes from the locale: for example, 1234567 shows as "1,234,567円". %d
        // needs balance to be an integer type.
        amountTxt.setText(String.format(Locale.JAPAN, "%,d円", balance.balance));
        dateTxt.setText(balance.updatedAt);
    }
}
