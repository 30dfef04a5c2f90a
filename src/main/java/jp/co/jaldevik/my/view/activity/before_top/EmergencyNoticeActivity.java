/*
 * Lists the important emergency notices held in the application's ApiUser and keeps the user on
 * this screen until they confirm. onCreate builds one text per important notice and binds the
 * texts to a plain ListView. The confirm button finishes the activity with RESULT_OK, and the back
 * key does not leave it.
 */
package jp.co.jaldevik.my.view.activity.before_top;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.ApiUser;
import jp.co.jaldevik.my.view.activity.BaseActivity;

/**
 * Shows the important emergency notices received at start-up before the app goes on; the
 * confirm button returns RESULT_OK to the splash screen.
 */
public class EmergencyNoticeActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, EmergencyNoticeActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_notice);
        setHeader(getString(R.string.emergency_notice_title), false);

        List<String> texts = new ArrayList<>();
        ApiUser apiUser = ((MyApplication) getApplication()).getApiUser();
        // With no user or no data the list stays empty, but the confirm button still works.
        if (apiUser != null && apiUser.data != null) {
            for (ApiUser.EmergencyNoticeData.EmergencyNoticeItem item : apiUser.data.items) {
                if (item.important) {
                    // Each entry is three lines: date, title, contents; notices not marked
                    // important are left out.
                    texts.add(item.date + "\n" + item.title + "\n" + item.contents);
                }
            }
        }
        ListView list = (ListView) findViewById(R.id.emergency_notice_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));

        findViewById(R.id.emergency_notice_confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping super for the back key keeps Activity's own back handling from starting, so the
        // screen is left only through the confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The notices must be confirmed with the button.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
