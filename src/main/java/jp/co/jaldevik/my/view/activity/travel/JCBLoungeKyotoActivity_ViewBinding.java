/*
 * Binds the Kyoto lounge layout's back and close header areas to the activity's handlers, using
 * debouncing listeners that drop rapid repeat taps. The constructor fails at once with
 * IllegalStateException if either id is missing. unbind clears the activity reference, detaches
 * both listeners, then calls the base unbind, and throws if it runs a second time.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class JCBLoungeKyotoActivity_ViewBinding extends BaseActivity_ViewBinding {
	private JCBLoungeKyotoActivity activity;

	private View screenBackArea;
	private View closeLayout;

	public JCBLoungeKyotoActivity_ViewBinding(final JCBLoungeKyotoActivity activity, View view) {
		super(activity, view);
		this.activity = activity;

		View view2;
		view2 = Utils.findRequiredView(view, R.id.header_screen_back_area, "method 'onClickScreenBack'");
		screenBackArea = view2;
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
	}

	@Override
	public void unbind() {
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		activity = null;

		screenBackArea.setOnClickListener(null);
		screenBackArea = null;

		closeLayout.setOnClickListener(null);
		closeLayout = null;


		super.unbind();
	}
}
