/*
 * Shows the loss and theft contact screen and routes its taps: the Japan row dials a fixed number
 * through PhoneDialer, and each region row opens SupportContactDetailActivity for the matching
 * AreaType under REQUEST_DETAIL. When that screen comes back with RESULT_OK, onActivityResult
 * passes RESULT_OK on and finishes this screen too. Every exit calls finish() and then an
 * ActivityStack transition: the close transition on the OK paths and the back transition on back.
 */
package jp.co.jaldevik.my.view.activity.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.PhoneDialer;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * Loss and theft contacts: the desk in Japan, and one row per overseas region that opens that
 * region's contact list. A detail screen closed with RESULT_OK closes this one too.
 */
public class SupportContactActivity extends BaseActivity {
    /**
     * Request code that marks results from the region detail screen; onActivityResult ignores any
     * other code.
     */
    private static final int REQUEST_DETAIL = 1000;

    /** Regions of the rows country_phone_number_1 to _6, in that order. */
    private static final SupportContactDetailActivity.AreaType[] AREAS = {
            SupportContactDetailActivity.AreaType.NORTH_AMERICA,
            SupportContactDetailActivity.AreaType.CENTRAL_SOUTH_AMERICA,
            SupportContactDetailActivity.AreaType.EUROPE,
            SupportContactDetailActivity.AreaType.MIDDLE_EAST,
            SupportContactDetailActivity.AreaType.ASIA,
            SupportContactDetailActivity.AreaType.OCEANIA,
    };
    /**
     * Paired by index with AREAS, so both arrays must keep the same length and order; a row id
     * missing here opens nothing.
     */
    private static final int[] AREA_VIEWS = {
            R.id.country_phone_number_1, R.id.country_phone_number_2, R.id.country_phone_number_3,
            R.id.country_phone_number_4, R.id.country_phone_number_5, R.id.country_phone_number_6,
    };

    public static Intent createIntent(Context context) {
        return new Intent(context, SupportContactActivity.class);
    }

    public static Intent newIntent(Context context) {
        return createIntent(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_contact);
        ButterKnife.bind(this);
        setHeader(getString(R.string.support_contact_title), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves this screen open.
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            ActivityStack.getInstance().applyCloseTransition(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onClickScreenBack, so it gets the back transition rather than the
        // close transition of the OK paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickScreenBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    void onClickCloseArea() {
        setResult(RESULT_OK);
        finish();
        ActivityStack.getInstance().applyCloseTransition(this);
    }

    void onClickScreenBack() {
        finish();
        ActivityStack.getInstance().applyBackTransition(this);
    }

    void onClickContactJapan() {
        PhoneDialer.dial(this, getString(R.string.support_contact_japan_number));
    }

    /**
     * Finds the tapped row's index in AREA_VIEWS and opens that region; for example, a tap on
     * country_phone_number_3 gives i = 2 and AREAS[2] = EUROPE. The return stops the loop at the
     * first match.
     */
    void onClickCountryPhoneNumberArea(View view) {
        for (int i = 0; i < AREA_VIEWS.length; i++) {
            if (AREA_VIEWS[i] == view.getId()) {
                startActivityForResult(SupportContactDetailActivity.createIntent(this, AREAS[i]), REQUEST_DETAIL);
                ActivityStack.getInstance().applyTransition(this);
                return;
            }
        }
    }
}
