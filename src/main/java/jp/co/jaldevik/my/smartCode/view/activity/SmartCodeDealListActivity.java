/*
 * Shows the member's code payments in a plain list. onCreate sets the header, then sends one
 * request with an empty body. A successful answer is turned into formatted text rows in the order
 * the server gives them. A server error goes to the shared API error handler, and a failed call
 * shows the network dialog. There is no retry or paging on this screen.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiManager;
import jp.co.jaldevik.my.api.response.SmartCodeResponse;
import jp.co.jaldevik.my.helper.dialog.AccountLinkReleaseNavigator;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The member's payments with the code, newest first, as the server answers them.
 */
public class SmartCodeDealListActivity extends BaseActivity {

    /**
     * The screen needs no extras.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SmartCodeDealListActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_code_deal_list);
        ((TextView) findViewById(R.id.header_title_txt)).setText(R.string.smart_code_deal_list_title);
        // Closing finishes the screen and plays the close animation.
        findViewById(R.id.header_close_layout).setOnClickListener(v -> {
            finish();
            ActivityStack.getInstance().animateClose(this);
        });
        // The request goes out on every onCreate, so recreating the activity, for example after
        // rotation, loads the list again.
        ApiManager.getInstance().enqueue(ApiManager.getInstance().service(this).smartCodeDeals(new HashMap<>()),
                new ApiCallback<>(new ApiCallback2<SmartCodeResponse>() {
                    @Override
                    public void onResponse(Call<SmartCodeResponse> call, Response<SmartCodeResponse> response) {
                        SmartCodeResponse answer = response.body();
                        // On a server error the list is left empty and the shared handler shows
                        // the error with retry false.
                        if (answer.hasError()) {
                            AccountLinkReleaseNavigator.showApiError(SmartCodeDealListActivity.this, answer.error.getErrorCode(), false);
                            return;
                        }
                        // Rows keep the order of answer.deals; nothing is sorted on the device.
                        List<String> rows = new ArrayList<>();
                        for (SmartCodeResponse.Deal deal : answer.deals) {
                            // Each row fills the string resource smart_code_deal_row with the
                            // deal's date, shop and amount, in that argument order.
                            rows.add(getString(R.string.smart_code_deal_row, deal.date, deal.shop, deal.amount));
                        }
                        ((ListView) findViewById(R.id.smart_code_deal_list)).setAdapter(
                                new ArrayAdapter<>(SmartCodeDealListActivity.this, android.R.layout.simple_list_item_1, rows));
                    }

                    @Override
                    public void onFailure(Call<SmartCodeResponse> call, Throwable t) {
                        // A failed call only shows the network dialog; the list stays empty and no
                        // new request is sent.
                        DialogHelper.showNetworkErrorDialog(SmartCodeDealListActivity.this);
                    }
                }));
    }
}
