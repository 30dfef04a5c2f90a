/*
 * Shows a static explanation from its layout with a fixed header title; the only action is the
 * close button, which finishes the screen with the close animation.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * How the code payment is used at a shop.
 */
public class SmartCodeHowToUseActivity extends BaseActivity {

    /**
     * The screen needs no extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SmartCodeHowToUseActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_code_how_to_use);
        ((TextView) findViewById(R.id.header_title_txt)).setText(R.string.smart_code_how_to_use_title);
        // Nothing is returned to the caller; closing only finishes the screen and animates.
        findViewById(R.id.header_close_layout).setOnClickListener(v -> {
            finish();
            ActivityStack.getInstance().animateClose(this);
        });
    }
}
