package app.chip;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import app.analytics2.RequestTask;

import asia.liquidinc.ekyc.applicant.document.chip.common.ui.ChipNextButtonView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ChipVerificationActivity;
import asia.liquidinc.ekyc.applicant.document.chip.he.ChipVerificationActivity.ResultRunnable;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipMyNumberCardView;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipMyNumberInputDataView;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ViewUpdateListener;


import com.google.android.gms.common.api.internal.LifecycleCallback;




import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable whose work is chosen by {@link #taskId}; each constructor sets its own id.
 */
public final class TaskRunnable implements Runnable {

    public final int taskId;

    public final Object target;
    public  final Object primaryArg;
    public final Object secondaryArg ;

    public TaskRunnable(ChipVerificationActivity activity, ProcessState state) {
        this.taskId = 0;
        this.target = activity;
        this.primaryArg = ScanStep.READ_CHIP;
        this.secondaryArg = state;
    }

    public TaskRunnable(ChipIdentificationFragment fragment, IdentifyScreenStep state, RestartState restartState) {
        this.taskId = 1;
        this.target = fragment;
        this.primaryArg = state;
        this.secondaryArg = restartState;
    }

    /**
     * Here the transaction goes into target and the launcher into primaryArg, unlike most
     * constructors; case 2 reads them in this order.
     */
    public TaskRunnable(FragmentLauncher launcher, FragmentActivity fm, androidx.fragment.app.FragmentManager transaction) {
        this.taskId = 2;
        this.primaryArg = launcher;
        this.secondaryArg = fm;
        this.target = transaction;
    }

    /**
     * Dispatches on taskId; every case casts target, primaryArg and secondaryArg back to the types
     * its constructor accepted, so a field's type depends on the id and a wrong pairing fails with
     * ClassCastException here, not at construction.
     */
    @Override 
    public final void run() {
        int i = this.taskId;
        ScanStep nextStep = null;
        RequestTask kpiTask = null;
        switch (i) {
            case 0:
                ChipVerificationActivity target = (ChipVerificationActivity) this.target;
                ScanStep primary = (ScanStep) this.primaryArg;
                ProcessState state = (ProcessState) this.secondaryArg;

                // Residence cards go on to the capture step after the chip has been read
                if (primary.ordinal() == 0 && state.documentKind == DocumentType2.RESIDENCE_CARD) {
                    nextStep = ScanStep.CAPTURE;
                }
                if (nextStep == null) {
                    // Fragments are told the result before the activity's result runnable is
                    // queued on the UI thread.
                    ChipVerificationActivity.notifyFragmentsResult(target, ResultCode2.OK);
                    target.runOnUiThread(new ResultRunnable(target, ResultCode2.OK));
                    return;
                }
                ChipVerificationActivity.refreshFragments((ChipVerificationActivity) this.target);
                ChipVerificationActivity.showVerificationStep((ChipVerificationActivity) this.target, nextStep);
                return;
            case 1:
                ChipIdentificationFragment fragment = (ChipIdentificationFragment) this.target;
                MyNumberCardScreen cardScreen = ((IdentifyScreenStep) this.primaryArg).buttonTarget;
                int defaultIndex = ChipIdentificationFragment.defaultIndex;
                Objects.requireNonNull(fragment);
                DispatchRunnable dispatchRunnable = new DispatchRunnable(fragment, cardScreen);
                Activity activity = fragment.getActivity();
                // When the fragment is detached the dispatch is dropped, but the card view below
                // is still updated.
                if (activity != null) {
                    activity.runOnUiThread(dispatchRunnable);
                }
                ((ChipIdentificationFragment) this.target).cardView.setVisibility(0);
                ChipMyNumberCardView cardView = ((ChipIdentificationFragment) this.target).cardView;
                IdentifyScreenStep step = (IdentifyScreenStep) this.primaryArg;
                RestartState restartState = (RestartState) this.secondaryArg;
                cardView.nextButton.setEnabled(true);
                // Ordinals 0, 1 and 2 each show one of the three panels and hide the other two (0
                // is VISIBLE, 8 is GONE); any other ordinal leaves the panels as they were and
                // only changes the button label.
                int ordinal = step.ordinal();
                if (ordinal == 0) {
                    cardView.readGuidelineView.setVisibility(0);
                    cardView.explanationFirstView.setVisibility(8);
                    cardView.inputDataView.setVisibility(8);
                    View view = cardView.readGuidelineView;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else if (ordinal == 1) {
                    cardView.inputDataView.setVisibility(0);
                    cardView.readGuidelineView.setVisibility(8);
                    cardView.explanationFirstView.setVisibility(8);
                    ChipMyNumberInputDataView inputDataView = cardView.inputDataView;
                    inputDataView.pinInputField.requestFocus();
                    // The PIN field is refilled from the restart state and revalidated, so the
                    // next button state reflects the restored text.
                    inputDataView.pinInputField.setText(restartState.token);
                    ((InputMethodManager) inputDataView.getContext().getSystemService("input_method")).showSoftInput(inputDataView.pinInputField, 1);
                    cardView.inputDataView.validatePin();
                } else if (ordinal == 2) {
                    cardView.explanationFirstView.setVisibility(0);
                    cardView.readGuidelineView.setVisibility(8);
                    cardView.inputDataView.setVisibility(8);
                    View explanationView = cardView.explanationFirstView;
                    ((InputMethodManager) explanationView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(explanationView.getWindowToken(), 0);
                }
                int labelRes = step.labelRes;
                ChipNextButtonView nextButton = cardView.nextButton;
                nextButton.buttonTextView.setText(labelRes);
                // Scrolling to the top and logging the KPI happen only when the step actually
                // changes, so showing the same step again logs nothing.
                if (cardView.state != step) {
                    cardView.state = step;
                    cardView.scrollView.scrollTo(0, 0);
                    ChipIdentificationFragment listenerFragment = ((ViewUpdateListener) cardView.viewUpdatedListener).fragment;
                    ChipReadPresenter2 presenter = listenerFragment.presenter;
                    Objects.requireNonNull(presenter);
                    // Log a KPI event for the newly shown step
                    int stepOrdinal = step.ordinal();
                    // Step ordinals 0, 1, 2 and 4 map to KPI codes 4, 5, 6 and 7; ordinal 3 and
                    // any other value log nothing. Only code 4 carries the restart flag as "ON" or
                    // "OFF".
                    if (stepOrdinal != 0) {
                        if (stepOrdinal != 1) {
                            if (stepOrdinal != 2) {
                                if (stepOrdinal == 4) {
                                    KeyValuePair payload = ChipUtils2.createKpiErrorPayload(7, null);
                                    kpiTask = new RequestTask("eventId", ChipUtils2.getWaCode(7), payload);
                                }
                            } else {
                                KeyValuePair payload = ChipUtils2.createKpiErrorPayload(6, null);
                                kpiTask = new RequestTask("eventId", ChipUtils2.getWaCode(6), payload);
                            }
                        } else {
                            KeyValuePair payload = ChipUtils2.createKpiErrorPayload(5, null);
                            kpiTask = new RequestTask("eventId", ChipUtils2.getWaCode(5), payload);
                        }
                    } else {
                        KeyValuePair payload = ChipUtils2.createKpiErrorPayload(4, ((RestartState) ((ChipFlowController) presenter.stateHolder.controller).flow.restartState).isEnabled ? "ON" : "OFF");
                        kpiTask = new RequestTask("eventId", ChipUtils2.getWaCode(4), payload);
                    }
                    if (kpiTask != null) {
                        ((EventLogger) presenter.model).logKpi(kpiTask);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ((FragmentLauncher) this.primaryArg).launch((Activity) this.secondaryArg, (androidx.fragment.app.FragmentManager) this.target);
                return;
            default:
                throw new IllegalStateException("unknown task " + i);
        }

    }
}
