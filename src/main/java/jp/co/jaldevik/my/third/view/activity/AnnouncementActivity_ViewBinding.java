/*
 * Connects the close, one-step back and detail tap areas of AnnouncementActivity to its click
 * handlers when ButterKnife.bind runs, and undoes that in unbind. Each view is looked up by id,
 * kept in a field so that unbind can detach it, and given a DebouncingOnClickListener that calls
 * the matching handler.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class AnnouncementActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AnnouncementActivity target;

    private View viewHeaderCloseLayout;
    private View viewHeaderScreenBackArea;
    private View viewWebDetailArea;

    public AnnouncementActivity_ViewBinding(final AnnouncementActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the handler in the error.
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        viewHeaderCloseLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseArea();
            }
        });
        view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
        viewHeaderScreenBackArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScreenBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.web_detail_area, "method 'onClickAnnounceDetail'");
        viewWebDetailArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAnnounceDetail();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws; clearing target first marks the binding as released before the
        // listeners are removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewHeaderCloseLayout.setOnClickListener(null);
        viewHeaderCloseLayout = null;
        viewHeaderScreenBackArea.setOnClickListener(null);
        viewHeaderScreenBackArea = null;
        viewWebDetailArea.setOnClickListener(null);
        viewWebDetailArea = null;

        super.unbind();
    }
}
