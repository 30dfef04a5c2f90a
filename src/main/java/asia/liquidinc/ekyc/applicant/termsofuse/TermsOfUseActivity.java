package asia.liquidinc.ekyc.applicant.termsofuse;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseFragment;

import androidx.appcompat.app.AppCompatActivity;

import app.chip.BiometricManager;

import app.chip.ResourceIntReader;

import app.chip.AuthResultKt;

import app.chip2.LoggerFactory;

import java.io.Serializable;
import java.util.Objects;

import app.chip.CardDependencies;
import app.chip.Action;
import app.chip.FlowScheduler;
import app.chip.ResultCallback4;
import app.chip.DialogResult;
import app.chip.BackgroundHandler;
import app.chip.ProcessorRegistry;
import app.chip.ChipUtils2;
import jp.co.jaldevik.my.R;

/**
 * Hosts the terms-of-use fragment and sends the dialog result back to its caller as the activity
 * result.
 */
public class TermsOfUseActivity extends AppCompatActivity implements ResultCallback4 {
    public final BiometricManager guard = LoggerFactory.newThreadPool();

    public static final int DEFAULT_RESULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Objects.requireNonNull(guard);
        setContentView(R.layout.activity_terms_of_use);

        AuthResultKt.eventLogger(this);

        Intent intent = getIntent();
        // The settings extra is passed to the fragment unchanged. If it is missing, the fragment
        // receives null.
        Serializable settings = intent.getSerializableExtra("terms_of_use_settings");

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        TermsOfUseFragment fragment = new TermsOfUseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("terms_of_use_settings", settings);
        fragment.setArguments(bundle);
        // Adds the fragment to liquid_container and commits the transaction.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.liquid_container, fragment);
        transaction.commit();
    }

    @Override
    public final void onDestroy() {
        Objects.requireNonNull(guard);

        // The shared singletons are cleared on the scheduler's background handler, so they become
        // null only after this activity has been destroyed. Anything that reads them after this
        // point must recreate them.
        FlowScheduler scheduler = CardDependencies.getCleanUpTask();
        ((BackgroundHandler) scheduler).post(new Action() {
            @Override
            public final void run() {
                ProcessorRegistry.stopProcessors(4);
                ChipUtils2.readingState = null;
                ResourceIntReader.stateHolder = null;
                CardDependencies.sessionFactory = null;
            }
        });
        super.onDestroy();
    }

    @Override
    public final void onResult(final DialogResult dialogResult) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Intent result = new Intent();
                setResult(dialogResult.code, result);
                finish();
            }
        });
    }
}
