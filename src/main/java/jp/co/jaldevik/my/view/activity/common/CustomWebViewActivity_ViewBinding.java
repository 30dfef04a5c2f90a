/*
 * Connects CustomWebViewActivity's fields and click handlers to the views under source, and undoes
 * those connections on unbind. The constructor looks up each view by resource id and casts it
 * where the activity keeps a field. It then attaches debounced click listeners that call the
 * activity's handlers for screen back, history back, history forward, close and reload. The
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after it clears the activity's fields. The base binding is set up first and released last.
 */
package jp.co.jaldevik.my.view.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class CustomWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound; it is null after unbind, which is how a second unbind call is
     * detected.
     */
    private CustomWebViewActivity target;

    private View screenBackView;

    private View closeView;

    private View reloadView;

    private View backView;

    private View forwardView;

    public CustomWebViewActivity_ViewBinding(final CustomWebViewActivity target, View source) {
        // The base class binds its views before this subclass does its own lookups.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method when the id is not
        // under source, so the layout must contain every id looked up with it.
        view = Utils.findRequiredView(source, R.id.custom_webview_screen_back_area, "field 'mScreenBackLayout' and method 'onClickScreenBack'");
        target.mScreenBackLayout = Utils.castView(view, R.id.custom_webview_screen_back_area, "field 'mScreenBackLayout'", RelativeLayout.class);
        screenBackView = view;
        // The debounced listener suppresses a rapid second tap, so one tap leads to one call of
        // the activity handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickScreenBack();
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.custom_webview_webview, "field 'mWebView'", WebView.class);
        target.mBackImg = Utils.findRequiredViewAsType(source, R.id.custom_webview_back_img, "field 'mBackImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.custom_webview_back_layout, "field 'mBackLayout' and method 'onClickHistoryBack'");
        target.mBackLayout = Utils.castView(view, R.id.custom_webview_back_layout, "field 'mBackLayout'", RelativeLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHistoryBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_webview_forward_layout, "field 'mForwardLayout' and method 'onClickHistoryForward'");
        target.mForwardLayout = Utils.castView(view, R.id.custom_webview_forward_layout, "field 'mForwardLayout'", RelativeLayout.class);
        forwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHistoryForward();
            }
        });
        target.mForwardImg = Utils.findRequiredViewAsType(source, R.id.custom_webview_forward_img, "field 'mForwardImg'", ImageView.class);
        target.mReloadImg = Utils.findRequiredViewAsType(source, R.id.custom_webview_reload_img, "field 'mReloadImg'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.custom_webview_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.custom_webview_title_txt, "field 'mTitleTxt'", TextView.class);
        target.mErrorText = Utils.findRequiredViewAsType(source, R.id.custom_webview_error_text, "field 'mErrorText'", TextView.class);
        // Close and reload only get a click handler and no activity field, so these views are
        // referenced only here, for unbind.
        view = Utils.findRequiredView(source, R.id.custom_webview_close_layout, "method 'onClickClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_webview_reload_layout, "method 'onClickReload'");
        reloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReload();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy is taken and this.target is nulled first, so a repeated unbind fails at
        // the check instead of touching fields that were already cleared.
        CustomWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScreenBackLayout = null;
        target.mWebView = null;
        target.mBackImg = null;
        target.mBackLayout = null;
        target.mForwardLayout = null;
        target.mForwardImg = null;
        target.mReloadImg = null;
        target.progressBar = null;
        target.mTitleTxt = null;
        target.mErrorText = null;

        // Removing the listeners drops the views' references to the anonymous handlers, which hold
        // the activity.
        screenBackView.setOnClickListener(null);
        screenBackView = null;
        backView.setOnClickListener(null);
        backView = null;
        forwardView.setOnClickListener(null);
        forwardView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;

        // The base binding is released last, the reverse of the order in the constructor.
        super.unbind();
    }
}
