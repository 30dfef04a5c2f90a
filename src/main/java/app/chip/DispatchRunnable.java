package app.chip;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipHeaderView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ExtraneousChipVerificationFragment;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ChipIdentificationActivity;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentFrameView;
import asia.liquidinc.ekyc.applicant.face.ui.FaceFrameView;
import asia.liquidinc.ekyc.applicant.face.ui.FaceHeaderView;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that packs many unrelated actions into one class; kind picks the action, and owner and
 * argument carry its two inputs, whose types depend on kind. Each constructor below sets all
 * three, so a runnable made by one constructor only ever runs the branch for its own kind.
 */
public final
class DispatchRunnable implements Runnable
{
	// Selects which action run() performs.
	public final
	int kind;

	/**
	 * Receiver of the action. Its type is fixed by the constructor that set kind, and run() casts
	 * it without checking, so a mismatched assignment fails with ClassCastException when the
	 * runnable runs, not when it is built.
	 */
	public
	Object owner;

	/**
	 * Second input to the action, cast by run() by the same rule as owner. Some constructors store
	 * the first parameter here and the second in owner, so the roles do not follow parameter
	 * order.
	 */
	public
	Object argument;

	/**
	 * Leaves owner and argument null; only kind 2 and kind 8 handle a null owner, so other kinds
	 * built this way must have both fields filled before run().
	 */
	public
	DispatchRunnable(int kind)
	{
		this.kind = kind;
	}

	@Override
	public final
	void run()
	{
		// A kind with no case of its own does nothing.
		switch(kind)
		{
			case 0: {
				// Only checks that an action is present; the action value is not read further, and
				// every path reports CANCEL.
				Objects.requireNonNull((ScanStep) argument);

				final ChipIdentificationActivity activity =
					(ChipIdentificationActivity) owner;

				final ResultCode res =
					ResultCode.CANCEL;

				// Fragments are told the result before the activity finishes, so they still exist
				// to receive it.
				ChipIdentificationActivity.dispatchResultToFragments(activity, res);

				final ChipIdentificationActivity activity2 =
					(ChipIdentificationActivity) owner;

				// Setting the result and finishing are posted to the UI thread because this
				// runnable may run on another thread.
				activity2.runOnUiThread(new ChipIdentificationActivity.SetResultAndFinishRunnable(activity2, res));
				return;
			}
			case 1: {
				DocumentVerificationFragment documentVerificationFragment = (DocumentVerificationFragment) this.owner;
				documentVerificationFragment.headerView.setGuideType((CardGuideType) this.argument);
				return;
			}
			case 2: {
				ChipReadResult chipReadResult = (ChipReadResult) this.owner;
				ImageView imageView;
				// A null result clears the image and hides the view (GONE), so a stale bitmap
				// never stays on screen with no result.
				if (chipReadResult != null) {
					imageView = (ImageView) this.argument;
					imageView.setImageBitmap((Bitmap) chipReadResult.bitmap);
					((ImageView) this.argument).setVisibility(View.VISIBLE);
				} else {
					imageView = (ImageView) this.argument;
					imageView.setImageBitmap(null);
					((ImageView) this.argument).setVisibility(View.GONE);
				}
				return;
			}
			case 3: {
				ChipScreen2 chipScreen = (ChipScreen2) this.argument;
				// Only the capture guideline screen shows the header; every other screen hides it
				// with INVISIBLE, which keeps its layout space.
				if (chipScreen != ChipScreen2.RESIDENCE_CARD_CAPTURE_GUIDELINE) {
					((ExtraneousChipVerificationFragment) this.owner).headerView.setVisibility(View.INVISIBLE);
				} else {
					((ExtraneousChipVerificationFragment) this.owner).headerView.setVisibility(View.VISIBLE);
					ChipHeaderView headerView = ((ExtraneousChipVerificationFragment) this.owner).headerView;
					ChipScreen2 screen = (ChipScreen2) this.argument;
					headerView.titleTextView.setText(screen.titleRes);
					headerView.dialogBackground.setVisibility(View.GONE);
					headerView.backButton.setEnabled(true);
				}
				return;
			}
			case 4: {
				((FaceFrameView) this.argument).applyFrameState((FaceAreaState) this.owner);
				return;
			}
			case 5: {
				FaceHeaderView headerView = (FaceHeaderView) this.argument;
				FaceVerificationStep step = (FaceVerificationStep) this.owner;
				int titleRes = step.titleRes;
				int subTitleResFirstRow = step.subtitleRes;
				int subTitleResSecondRow = step.extraRes;
				headerView.titleTextView.setText(titleRes);
				headerView.subTitleFirstTextView.setText(subTitleResFirstRow);
				headerView.subTitleSecondTextView.setText(subTitleResSecondRow);
				return;
			}
			case 7: {
				((TextView) this.argument).setText(((FaceNotice) this.owner).messageResId);
				((TextView) this.argument).setVisibility(((FaceNotice) this.owner).visibility);
				return;
			}
			case 8: {
				DocumentNotice documentNotice = (DocumentNotice) this.owner;
				// A null notice leaves the text view unchanged, unlike kind 2, which clears its
				// view on null.
				if (documentNotice != null) {
					((TextView) this.argument).setText(documentNotice.messageResId);
					((TextView) this.argument).setVisibility(((DocumentNotice) this.owner).visibility);
				}
				return;
			}
			case 10: {
				ChipHeaderView headerView = ((ChipGuideFragment) this.owner).headerView;
				ChipScreen2 screen = (ChipScreen2) this.argument;
				headerView.titleTextView.setText(screen.titleRes);
				headerView.dialogBackground.setVisibility(View.GONE);
				headerView.backButton.setEnabled(true);
				return;
			}
			case 11: {
				DocumentFrameView documentFrameView = ((VerifyFragment) this.owner).frameView;
				DriverLicenseImageState2 state = (DriverLicenseImageState2) this.argument;
				documentFrameView.frameImageView.setImageResource(state.imageResId);
				documentFrameView.checkMarkImageView.setVisibility(state.visibility);
				return;
			}
			case 13: {
				((VerifyFragment) this.owner).headerView.setGuideType((CardGuideType) this.argument);
				return;
			}
			case 14: {
				asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipHeaderView headerView = ((ChipIdentificationFragment) this.owner).headerView;
				MyNumberCardScreen myNumberCardScreen = (MyNumberCardScreen) this.argument;
				headerView.titleTextView.setText(myNumberCardScreen.titleRes);
				headerView.dialogBackground.setVisibility(View.GONE);
				headerView.backButton.setEnabled(true);
				return;
			}
			case 15: {
				((MarginHolder) this.owner).headerView.setGuideType((CardGuideType) this.argument);
				return;
			}
			default:
				return;
		}
	}














	public
	DispatchRunnable(ChipGuideFragment chipGuideFragment, ChipScreen2 chipScreen)
	{
		this.kind = 10;
		this.owner = chipGuideFragment;
		this.argument = chipScreen;
	}

	public
	DispatchRunnable(ChipGuideFragment chipGuideFragment, CardData2 cardData)
	{
		this.kind = 12;
		this.owner = chipGuideFragment;
		this.argument = cardData;
	}

	public
	DispatchRunnable(ExtraneousChipVerificationFragment extraneousChipVerificationFragment, ChipScreen2 chipScreen)
	{
		this.kind = 3;
		this.owner = extraneousChipVerificationFragment;
		this.argument = chipScreen;
	}

	public
	DispatchRunnable(ExtraneousChipVerificationFragment extraneousChipVerificationFragment, CardData2 cardData)
	{
		this.kind = 6;
		this.owner = extraneousChipVerificationFragment;
		this.argument = cardData;
	}

	public
	DispatchRunnable(ChipIdentificationActivity activity)
	{
		this.kind = 0;
		// Always READ_CHIP, but run() only checks that it is not null.
		final ScanStep action = ScanStep.READ_CHIP;
		this.owner = activity;
		this.argument = action;
	}

	public
	DispatchRunnable(ChipIdentificationFragment chipIdentificationFragment, k1.b_2 keyGroup)
	{
		this.kind = 9;
		this.owner = chipIdentificationFragment;
		this.argument = keyGroup;
	}

	public
	DispatchRunnable(ChipIdentificationFragment chipIdentificationFragment, MyNumberCardScreen myNumberCardScreen)
	{
		this.kind = 14;
		this.owner = chipIdentificationFragment;
		this.argument = myNumberCardScreen;
	}

	public
	DispatchRunnable(MarginHolder marginHolder, CardGuideType cardGuideType)
	{
		this.kind = 15;
		this.owner = marginHolder;
		this.argument = cardGuideType;
	}

	public
	DispatchRunnable(DocumentVerificationFragment documentVerificationFragment, CardGuideType cardGuideType)
	{
		this.kind = 1;
		this.owner = documentVerificationFragment;
		this.argument = cardGuideType;
	}

	public
	DispatchRunnable(VerifyFragment verifyFragment, DriverLicenseImageState2 driverLicenseImageState)
	{
		this.kind = 11;
		this.owner = verifyFragment;
		this.argument = driverLicenseImageState;
	}

	public
	DispatchRunnable(VerifyFragment verifyFragment, CardGuideType cardGuideType)
	{
		this.kind = 13;
		this.owner = verifyFragment;
		this.argument = cardGuideType;
	}
}
