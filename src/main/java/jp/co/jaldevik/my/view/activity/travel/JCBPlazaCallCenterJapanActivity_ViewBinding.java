/*
 * Wires three views of the domestic call center layout to the activity's handlers: the close area,
 * the back area and the phone area. unbind removes that wiring. Every lookup throws if its id is
 * missing from the layout, so a broken layout fails as soon as the screen binds. Each listener
 * debounces, so a quick double tap runs the handler once.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class JCBPlazaCallCenterJapanActivity_ViewBinding extends BaseActivity_ViewBinding {
	private JCBPlazaCallCenterJapanActivity activity;

	private View closeLayout;
	private View screenBackArea;
	private View telArea;

	public JCBPlazaCallCenterJapanActivity_ViewBinding(final JCBPlazaCallCenterJapanActivity activity, View view) {
		super(activity, view);
		this.activity = activity;

		View view2;
		view2 = Utils.findRequiredView(view, R.id.header_close_layout, "method 'onClickCloseArea'");
		closeLayout = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClickCloseArea();
			}
		});

		view2 = Utils.findRequiredView(view, R.id.header_screen_back_area, "method 'onClickScreenBackArea'");
		screenBackArea = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClickScreenBackArea();
			}
		});

		view2 = Utils.findRequiredView(view, R.id.jcb_plaza_callcenter_japan_tell_area, "method 'onClickTelArea'");
		telArea = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClickTelArea();
			}
		});
	}

	@Override
	public void unbind() {
		// Clearing the activity first makes any second unbind throw, instead of failing on the
		// already-nulled views.
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		activity = null;

		// Detaching each listener removes the view's path back to the activity through the
		// anonymous listener.
		closeLayout.setOnClickListener(null);
		closeLayout = null;

		screenBackArea.setOnClickListener(null);
		screenBackArea = null;

		telArea.setOnClickListener(null);
		telArea = null;


		super.unbind();
	}
}
