/*
 * Relays results to the chip fragment. onChanged copies a HeaderInfo's five fields, in order, into
 * a KeyGroup. It posts a DispatchRunnable carrying that group to the UI thread when the fragment
 * still has an activity. It always schedules a DialogActionTask with argument 2 after a delay of
 * 1000. onError passes the event straight to the fragment's presenter.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa.ui;

import android.app.Activity;

import app.chip.ResultListener;

import java.util.Objects;

import app.chip.HeaderInfo;
import app.chip.DispatchRunnable;
import app.chip.FragmentUtils;
import app.chip.DialogActionTask;

import errors.ErrorEvent;

import keys.KeyGroup;

public final class StateCallback implements ResultListener {
    public final ChipIdentificationFragment fragment;

    public StateCallback(ChipIdentificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any object other than a HeaderInfo throws ClassCastException here.
        HeaderInfo headerInfo = (HeaderInfo) obj;
        KeyGroup keyGroup = new KeyGroup(headerInfo.first, headerInfo.second, headerInfo.third, headerInfo.fourth, headerInfo.fifth);
        ChipIdentificationFragment chipIdentificationFragment = this.fragment;
        int i = ChipIdentificationFragment.index;
        Objects.requireNonNull(chipIdentificationFragment);
        DispatchRunnable dispatchRunnable = new DispatchRunnable(chipIdentificationFragment, keyGroup);
        Activity activity = chipIdentificationFragment.getActivity();
        // Without an activity the runnable is dropped, but the delayed task below is still
        // scheduled.
        if (activity != null) {
            activity.runOnUiThread(dispatchRunnable);
        }
        FragmentUtils.postDelayed(chipIdentificationFragment, new DialogActionTask(chipIdentificationFragment, 2), 1000);
    }

    @Override
    public final void onError(ErrorEvent errorEvent) {
        this.fragment.presenter.handleErrorEvent(errorEvent);
    }
}
