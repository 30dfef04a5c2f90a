/*
 * Shows an explanation screen whose text is a string resource with the aggregate id from the
 * launch intent filled in. A tap on the header close area finishes the screen and applies the
 * close transition.
 */
package jp.co.jaldevik.my.view.activity.top;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * Explains the aggregate amount of the member rank (courtesy) shown on the top screen: which
 * usage counts toward it.
 */
public class AboutAggregateAmountActivity extends BaseActivity {
    /**
     * Intent extra key that createIntent writes and onCreate reads; both must use the same name.
     */
    private static final String EXTRA_AGGREGATE_ID = "aggregateId";

    public static Intent createIntent(Context context, String aggregateId) {
        Intent intent = new Intent(context, AboutAggregateAmountActivity.class);
        intent.putExtra(EXTRA_AGGREGATE_ID, aggregateId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_aggregate_amount);
        setHeader(getString(R.string.about_aggregate_amount_title), false);
        TextView description = (TextView) findViewById(R.id.about_aggregate_amount_description_txt);
        // The id is passed as a format argument to the description resource, so it appears
        // wherever that string places its argument.
        description.setText(getString(R.string.about_aggregate_amount_description,
                getIntent().getStringExtra(EXTRA_AGGREGATE_ID)));
        findViewById(R.id.header_close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ActivityStack.getInstance().applyCloseTransition(AboutAggregateAmountActivity.this);
            }
        });
    }
}
