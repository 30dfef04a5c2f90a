/*
 * Activity that hosts the chip verification steps in one fragment container and ends with a result
 * code. onCreate places the chip-reading fragment chosen from the intent extras, and every
 * processing callback is moved to the UI thread. Success and error-cancel outcomes reach
 * StepListener fragments before ResultRunnable sets the result and finishes. An error at step
 * ordinal 1 for a residence card swaps back to chip reading instead, and onDestroy posts processor
 * shutdown to a background handler.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipVerificationFragment;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ExtraneousChipVerificationFragment;

import androidx.appcompat.app.AppCompatActivity;

import app.chip.BiometricManager;

import java.util.Objects;

import jp.co.jaldevik.my.R;

import app.chip.BackgroundHandler;
import app.chip.DocumentType2;
import app.chip.DocumentVerificationFragment2;
import app.chip.EventLogger;
import app.chip.FlowScheduler;
import app.chip.IntentCallback;
import app.chip.ProcessState;
import app.chip.ProcessorRegistry;
import app.chip.ResultCallback;
import app.chip.ResultCallback5;
import app.chip.ResultCode2;
import app.chip.ScanStep;
import app.chip.SerializableHolder;
import app.chip.StepListener;
import app.chip.Action;

import app.chip.AuthResultKt;


public class ChipVerificationActivity extends AppCompatActivity implements ResultCallback, ResultCallback5 {
    public static final int NO_VALUE = 0;
    /**
     * Fetched once per activity instance. onCreate and onDestroy throw NullPointerException if it
     * is null.
     */
    public final BiometricManager sessionHolder = BiometricManager.getBiometricManager();

    public static void finishActivity(ChipVerificationActivity chipVerificationActivity) {
        chipVerificationActivity.finish();
    }

    /**
     * Passes the outcome to every current fragment that implements StepListener and skips all
     * others.
     */
    public static void notifyFragmentsResult(ChipVerificationActivity activity, ResultCode2 result) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StepListener) {
                ((StepListener) fragment).onStep(result);
            }
        }
    }

    /**
     * Rebuilds the container fragment for a scan step. Document type and method come from the
     * launching intent, and missing extras default to -1.
     */
    public static void showVerificationStep(ChipVerificationActivity activity, ScanStep scanStep) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intent intent = activity.getIntent();
        int documentType = intent.getIntExtra("liquid_document_type", -1);
        int verificationMethod = intent.getIntExtra("verification_method", -1);
        SerializableHolder extraneousChipData = (SerializableHolder) intent.getSerializableExtra("extraneous_chip_data");
        Fragment f;

        // Ordinal 0 builds the chip-reading fragment the same way onCreate does, and ordinal 1
        // builds the document capture fragment. Any other ordinal throws RuntimeException.
        switch (scanStep.ordinal()) {
            case 0:

                if (extraneousChipData != null) {
                    f = ExtraneousChipVerificationFragment.newInstance(documentType,
                            verificationMethod, extraneousChipData);
                } else {
                    f = new ChipVerificationFragment();
                    Bundle arguments = new Bundle();
                    arguments.putInt("liquid_document_type", documentType);
                    arguments.putInt("verification_method", verificationMethod);
                    f.setArguments(arguments);
                }

                break;

            case 1:
                f = new DocumentVerificationFragment2();
                // The capture step takes the document from its arguments.
                Bundle captureArguments = new Bundle();
                captureArguments.putInt("liquid_document_type", documentType);
                // The method is stored under "liquid_verification_method" here, not under the
                // "verification_method" key that the chip fragments receive.
                captureArguments.putInt("liquid_verification_method", verificationMethod);
                f.setArguments(captureArguments);
                break;

            default:
                throw new RuntimeException("not implement");
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.liquid_container, f);
        // replace removes the previous step's fragment from the container.
        fragmentTransaction.commit();
    }

    /**
     * Calls onFinish on each StepListener fragment; onError uses it before swapping the step out.
     */
    public static void refreshFragments(ChipVerificationActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StepListener) {
                ((StepListener) fragment).onFinish();
            }
        }
    }

    @Override
    public final void onSuccess(ResultCode2 result) {
        // Fragments receive the result on the UI thread before onResult finishes the activity.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ChipVerificationActivity.notifyFragmentsResult(ChipVerificationActivity.this, result);
                ChipVerificationActivity.this.onResult(result);
            }
        });
    }

    @Override
    public final void onResult(ResultCode2 reason) {
        // Sets the result and finishes without notifying fragments. When called from onSuccess's
        // UI-thread runnable, runOnUiThread executes it immediately.
        runOnUiThread(new ResultRunnable(this, reason));
    }

    @Override
    public final void onError(ScanStep step, ProcessState state) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                final ScanStep scanStep = step;
                final ProcessState state1 = state;

                // A residence card failing at the second step goes back to reading the chip.
                ScanStep nextStep =
                        (scanStep.ordinal() == 1 &&
                                state1.documentKind ==
                                        DocumentType2.RESIDENCE_CARD) ? ScanStep.READ_CHIP : null;

                // Any other failure notifies fragments with CANCEL and then finishes with the
                // CANCEL code. Because this already runs on the UI thread, the nested
                // runOnUiThread runs at once.
                if (nextStep == null) {
                    ChipVerificationActivity.notifyFragmentsResult(ChipVerificationActivity.this,
                            ResultCode2.CANCEL);
                    runOnUiThread(new ResultRunnable(ChipVerificationActivity.this, ResultCode2.CANCEL));
                } else {
                    // Fragments get onFinish before the chip step replaces the current fragment.
                    ChipVerificationActivity.refreshFragments(ChipVerificationActivity.this);
                    ChipVerificationActivity.showVerificationStep(ChipVerificationActivity.this,
                            nextStep);
                }
            }
        });
    }

    @Override
    public final void onTimeout(ProcessState state) {
        // A timeout hands its state to ChipReadEndRunnable on the UI thread.
        runOnUiThread(new ChipReadEndRunnable(this, state));
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        Objects.requireNonNull(sessionHolder);
        setContentView(R.layout.activity_document_verification);
        ((EventLogger) AuthResultKt.eventLogger(this)).logReadStep(3);
        Intent intent = getIntent();
        // Missing extras default to -1 and are passed on unchanged to the fragment.
        int documentType = intent.getIntExtra("liquid_document_type", -1);
        int verificationMethod = intent.getIntExtra("verification_method", -1);
        SerializableHolder extraneousChipData = (SerializableHolder) intent.getSerializableExtra("extraneous_chip_data");

        final FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment;
        // Extraneous chip data selects the fragment variant that receives that data through
        // newInstance.
        if (extraneousChipData != null) {
            fragment = ExtraneousChipVerificationFragment
                    .newInstance(documentType, verificationMethod, extraneousChipData);
        } else {
            fragment = new ChipVerificationFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("liquid_document_type", documentType);
            arguments.putInt("verification_method", verificationMethod);
            fragment.setArguments(arguments);
        }

        // The fragment is built on every creation but committed only on first launch. After
        // recreation, the fragment manager restores the previous fragment.
        if (savedInstance == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.replace(R.id.liquid_container, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public final void onDestroy() {
        Objects.requireNonNull(sessionHolder);
        FlowScheduler scheduler = CleanUpScheduler.getCleanUpTask();
        // Processor shutdown runs on the background handler rather than the UI thread, and it is
        // posted before super.onDestroy.
        Action action = new Action() {
            @Override
            public final void run() {
                ProcessorRegistry.stopProcessors(3);
                ChipVerificationActivity activity = ChipVerificationActivity.this;
                int noValue = NO_VALUE;
                Objects.requireNonNull(activity);
            }
        };
        // The scheduler must be a BackgroundHandler, or this cast throws ClassCastException.
        BackgroundHandler bgh = (BackgroundHandler) scheduler;
        bgh.post(action);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A null intent is ignored; otherwise each fragment that implements IntentCallback
        // receives it.
        if (intent != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof IntentCallback) {
                    ((IntentCallback) fragment).handleIntent(intent);
                }

            }
        }
    }
}
