/*
 * Hosts the terms-of-use screen. onCreate hands the serializable settings extra from the starting
 * intent to a new TermsOfUseFragment, adding it to the container only on first creation. When
 * onResult receives a DialogResult, the activity finishes with that result's code and an intent
 * filled by TermsOfUseScreen.result(). Once the activity is finishing, onDestroy clears
 * TermsOfUseScreen.
 */
package asia.liquidinc.ekyc.applicant.termsofuse;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseFragment;

import androidx.appcompat.app.AppCompatActivity;

import app.chip.BiometricManager;

import app.chip.AuthResultKt;

import java.io.Serializable;
import java.util.Objects;

import jp.co.jaldevik.my.R;

import app.chip.ResultCallback4;
import app.chip.DialogResult;

public class TermsOfUseActivity extends AppCompatActivity implements ResultCallback4 {
    public final BiometricManager guard = new BiometricManager(3);

    public static final String EXTRA_SETTINGS = "terms_of_use_settings";

    public static final int DEFAULT_RESULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Objects.requireNonNull(guard);
        setContentView(R.layout.activity_terms_of_use);

        AuthResultKt.applyTo(this);

        Intent intent = getIntent();
        // The key literal equals EXTRA_SETTINGS; a missing extra yields null, which is passed on
        // unchanged.
        Serializable settings = intent.getSerializableExtra("terms_of_use_settings");

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        TermsOfUseFragment fragment = new TermsOfUseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("terms_of_use_settings", settings);
        fragment.setArguments(bundle);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when there is no saved state; otherwise the instance built above goes unused.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.liquid_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public final void onDestroy() {
        Objects.requireNonNull(guard);

        // The terms flow's shared objects are cleared once the screen is done, so the next start
        // builds them again.
        if (isFinishing()) {
            TermsOfUseScreen.clear();
        }
        super.onDestroy();
    }

    @Override
    public final void onResult(final DialogResult dialogResult) {
        // Posting to the UI thread lets the result arrive from any thread. setResult must run
        // before finish for the caller to receive the code and intent.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Intent result = TermsOfUseScreen.result().writeTo(new Intent());
                setResult(dialogResult.code, result);
                finish();
            }
        });
    }
}
