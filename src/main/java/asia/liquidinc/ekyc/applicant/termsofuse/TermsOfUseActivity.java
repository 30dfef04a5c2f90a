package asia.liquidinc.ekyc.applicant.termsofuse;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import app.chip.AuthResultKt;
import app.chip.DialogResult;
import app.chip.ResultCallback4;
import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseFragment;
import jp.co.jaldevik.my.R;

/**
 * Terms-of-use screen of the SDK. Start it for result with the {@link #EXTRA_SETTINGS} extra (an
 * {@link app.chip.ThemeSettings}); the app must have put its API info into
 * {@link app.chip.ResultHolder2#shared()} first. It finishes with RESULT_OK when the applicant
 * agreed, RESULT_CANCELED otherwise, and the {@link app.chip.TermsResult} extras.
 */
public class TermsOfUseActivity extends AppCompatActivity implements ResultCallback4 {
    public static final String EXTRA_SETTINGS = TermsOfUseFragment.ARG_SETTINGS;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);
        AuthResultKt.eventLogger(this);
        if (savedInstanceState == null) {
            // The settings extra is passed on unchanged; a missing one makes the screen fail with
            // INVALID_ARGUMENT.
            Serializable settings = getIntent().getSerializableExtra(EXTRA_SETTINGS);
            TermsOfUseFragment fragment = new TermsOfUseFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(TermsOfUseFragment.ARG_SETTINGS, settings);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.liquid_container, fragment)
                    .commit();
        }
    }

    @Override
    public final void onDestroy() {
        if (isFinishing()) {
            TermsOfUseScreen.clear();
        }
        super.onDestroy();
    }

    @Override
    public final void onResult(final DialogResult dialogResult) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                setResult(dialogResult.code, TermsOfUseScreen.result().writeTo(new Intent()));
                finish();
            }
        });
    }
}
