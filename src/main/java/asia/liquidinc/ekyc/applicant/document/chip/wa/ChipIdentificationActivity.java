/*
 * Hosts the chip-reading identification screen. On first creation it puts a
 * ChipIdentificationFragment into the container, passing along the document type and target data
 * key from the launching intent. Later it relays new intents and result codes to every attached
 * fragment that implements the matching listener interface. Result and restart callbacks are
 * posted with runOnUiThread before they touch fragments or finish. A result code becomes the
 * activity result and ends the activity, while a restart update is handed to
 * CancelAndFinishRunnable.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;

import androidx.appcompat.app.AppCompatActivity;

import app.chip.BiometricManager;

import app.chip.EventLogger;
import app.chip.IntentResultListener;
import app.chip.RestartState;
import app.chip.ResultCallback5;
import app.chip.ResultCode2;
import chip.ResultObserver;
import app.chip.VerificationListener;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;


import app.chip.AuthResultKt;


import jp.co.jaldevik.my.R;

public class ChipIdentificationActivity extends AppCompatActivity implements VerificationListener, ResultCallback5 {
    public final BiometricManager guard;
    public static final int DEFAULT_FLAG = 0;

    public ChipIdentificationActivity() {
        // The manager is fetched once per instance; onCreate and onDestroy only check that it is
        // non-null.
        this.guard = BiometricManager.getBiometricManager();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(this.guard);
        setContentView(R.layout.activity_document_verification);
        ((EventLogger) AuthResultKt.eventLogger(this)).logReadStep(3);
        // Falls back to -1 when the extra is missing, and that value is passed to the fragment
        // unchanged.
        int documentType = getIntent().getIntExtra("liquid_document_type", -1);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Null when the extra is absent, and it is then stored as null in the fragment arguments.
        String targetDataKey = getIntent().getStringExtra("target_data_key");

        Fragment fragment = new ChipIdentificationFragment();
        Bundle args = new Bundle();
        args.putInt("liquid_document_type", documentType);
        args.putString("target_data_key", targetDataKey);
        fragment.setArguments(args);

        // The fragment is added only on the first onCreate; on re-creation with a saved state the
        // fragment manager restores the earlier fragment.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // replace rather than add, so any fragment already in the container is removed first.
            transaction.replace(R.id.liquid_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public final void onDestroy() {
        Objects.requireNonNull(this.guard);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent is ignored; otherwise every fragment implementing IntentResultListener
        // receives the same intent, in the fragment manager's order.
        if (intent != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof IntentResultListener) {
                    ((IntentResultListener) fragment).accept(intent);
                }
            }
        }
    }

    /**
     * Calls onResult on each attached ResultObserver fragment, and must run on the UI thread
     * because it walks the fragment manager; onStarted is its only caller shown here.
     */
    public static void dispatchResultToFragments(ChipIdentificationActivity activity, ResultCode2 resultCode) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        Iterator<Fragment> iterator = fragments.iterator();
        while (iterator.hasNext()) {
            Fragment fragm = iterator.next();
            if (fragm instanceof ResultObserver) {
                ResultObserver fragment = (ResultObserver) fragm;
                fragment.onResult(resultCode);
            }
        }
    }

    @Override // app.chip.ResultCallback5
    public final void onStarted(ResultCode2 resultCode) {
        // Fragments see the code first. Because this runnable already runs on the UI thread, the
        // runOnUiThread inside onResult executes at once, so the activity sets its result and
        // finishes right after the fragments are notified.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ChipIdentificationActivity.dispatchResultToFragments(ChipIdentificationActivity.this, resultCode);
                ChipIdentificationActivity.this.onResult(resultCode);
            }
        });
    }

    @Override // app.chip.VerificationListener
    public final void onUpdated(RestartState restartState) {
        // restartState is not read; any update leads to the same runnable.
        runOnUiThread(new CancelAndFinishRunnable(this));
    }

    @Override // app.chip.VerificationListener
    public final void onResult(ResultCode2 resultCode) {
        runOnUiThread(new SetResultAndFinishRunnable(this, resultCode));
    }
}
