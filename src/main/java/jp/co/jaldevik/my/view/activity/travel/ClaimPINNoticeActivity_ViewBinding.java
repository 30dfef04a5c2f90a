/*
 * Wires six views of the claim-PIN notice layout to click handlers on ClaimPINNoticeActivity, and
 * removes that wiring later. The constructor runs after the base binding. It looks up each view by
 * id and attaches a debouncing listener that forwards the tap to the matching activity method.
 * Each view is kept in a field only so unbind can reach it again. unbind may run once: it clears
 * the activity reference, detaches every listener, then lets the base binding clean up.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class ClaimPINNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
	/**
	 * Non-null from construction until unbind, which uses null as its sign that bindings were
	 * already cleared.
	 */
	private ClaimPINNoticeActivity activity;

	/**
	 * These views are kept only so unbind can detach their listeners; nothing else in this class
	 * reads them.
	 */
	private View screenBackArea;
	private View closeLayout;
	private View smartPhoneTokyoArea;
	private View smartPhoneOsakaArea;
	private View exceptionSmartPhoneArea;
	private View infoCenterCell;

	public ClaimPINNoticeActivity_ViewBinding(final ClaimPINNoticeActivity activity, View view) {
		super(activity, view);
		this.activity = activity;

		View view2;
		// findRequiredView throws IllegalStateException, naming the quoted method, if the id is
		// absent from the layout. A renamed or removed id therefore fails when the screen binds,
		// not on the first tap.
		view2 = Utils.findRequiredView(view, R.id.header_screen_back_area, "method 'onClickScreenBack'");
		screenBackArea = view2;
		// The debouncing listener drops a rapid repeat tap, so a double tap does not run the
		// activity method twice.
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClickScreenBack();
			}
		});

		view2 = Utils.findRequiredView(view, R.id.header_close_layout, "method 'onClickClose'");
		closeLayout = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClickClose();
			}
		});

		view2 = Utils.findRequiredView(view, R.id.claim_pin_notice_smart_phone_mobile_phone_tokyo_area, "method 'onClickSmartPhoneMobilePhoneTokyoArea'");
		smartPhoneTokyoArea = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClickSmartPhoneMobilePhoneTokyoArea();
			}
		});

		view2 = Utils.findRequiredView(view, R.id.claim_pin_notice_smart_phone_mobile_phone_osaka_area, "method 'onClickSmartPhoneMobilePhoneOsakaArea'");
		smartPhoneOsakaArea = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClickSmartPhoneMobilePhoneOsakaArea();
			}
		});

		view2 = Utils.findRequiredView(view, R.id.excepting_claim_pin_notice_smart_phone_mobile_phone_area, "method 'onClickExceptionSmartPhoneMobilePhoneArea'");
		exceptionSmartPhoneArea = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClickExceptionSmartPhoneMobilePhoneArea();
			}
		});

		view2 = Utils.findRequiredView(view, R.id.claim_pin_notice_jcb_information_center_cell, "method 'onClickJcbInfomationCenterLayout'");
		infoCenterCell = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClickJcbInfomationCenterLayout();
			}
		});
	}

	@Override
	public void unbind() {
		// A second call throws instead of passing quietly, because the view fields below would
		// already be null.
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		activity = null;

		// Detaching each listener removes the path from the view back to the activity captured by
		// the anonymous listeners.
		screenBackArea.setOnClickListener(null);
		screenBackArea = null;

		closeLayout.setOnClickListener(null);
		closeLayout = null;

		smartPhoneTokyoArea.setOnClickListener(null);
		smartPhoneTokyoArea = null;

		smartPhoneOsakaArea.setOnClickListener(null);
		smartPhoneOsakaArea = null;

		exceptionSmartPhoneArea.setOnClickListener(null);
		exceptionSmartPhoneArea = null;

		infoCenterCell.setOnClickListener(null);
		infoCenterCell = null;


		// Base cleanup runs last, after this class has released its own views.
		super.unbind();
	}
}
