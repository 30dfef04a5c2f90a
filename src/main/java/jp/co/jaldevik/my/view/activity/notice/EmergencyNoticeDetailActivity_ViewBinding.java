/*
 * Connects the two header views of EmergencyNoticeDetailActivity to its click methods, and undoes
 * that on unbind. The constructor finds each required view by id, keeps it in a field and attaches
 * a DebouncingOnClickListener that calls onClickScreenBack or onClickCloseArea on the target.
 * unbind clears the target, removes both listeners and then calls super.unbind.
 */
package jp.co.jaldevik.my.view.activity.notice;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class EmergencyNoticeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
	private EmergencyNoticeDetailActivity target;

	private View viewHeaderScreenBackArea;
	private View viewHeaderCloseLayout;

	public EmergencyNoticeDetailActivity_ViewBinding(final EmergencyNoticeDetailActivity target, View source) {
		super(target, source);
		this.target = target;

		View view;
		// The last argument names the bound method, for use in the error reported when the view is
		// missing.
		view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
		viewHeaderScreenBackArea = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickScreenBack();
			}
		});
		view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
		viewHeaderCloseLayout = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickCloseArea();
			}
		});
	}

	@Override public void unbind() {
		// A second unbind throws, because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		viewHeaderScreenBackArea.setOnClickListener(null);
		viewHeaderScreenBackArea = null;
		viewHeaderCloseLayout.setOnClickListener(null);
		viewHeaderCloseLayout = null;

		super.unbind();
	}
}
