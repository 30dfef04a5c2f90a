/*
 * Connects AccountLinkReleaseConfirmActivity to its layout. It binds the header title and back
 * area fields. Back area clicks go to onClickReturnArea, release cell clicks to
 * onClickAccountLinkReleaseConfirmCell and close area clicks to onClickCloseArea, each through a
 * debouncing listener. Each clicked view is kept so that unbind can remove its listener. Unbind
 * runs once, then clears the base bindings, and a second call throws.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class AccountLinkReleaseConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AccountLinkReleaseConfirmActivity target;

    private View releaseView;

    private View backAreaView;

    private View closeAreaView;

    public AccountLinkReleaseConfirmActivity_ViewBinding(final AccountLinkReleaseConfirmActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mHeaderTitleTxt = Utils.findRequiredViewAsType(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'", TextView.class);
        // The back area is both a field and a click target, so it is found once, cast for the
        // field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.header_screen_back_area, "field 'mHeaderScreenBackArea' and method 'onClickReturnArea'");
        target.mHeaderScreenBackArea = Utils.castView(view, R.id.header_screen_back_area, "field 'mHeaderScreenBackArea'", RelativeLayout.class);
        backAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReturnArea();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_link_release_confirm_release, "method 'onClickAccountLinkReleaseConfirmCell'");
        releaseView = view;
        // This debouncing comes on top of the activity's own one-second click lock on the release
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAccountLinkReleaseConfirmCell();
            }
        });
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        closeAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseArea();
            }
        });
    }

    @Override
    public void unbind() {
        AccountLinkReleaseConfirmActivity target = this.target;
        // Nulling target first makes a repeated unbind fail here instead of touching the already
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderTitleTxt = null;
        target.mHeaderScreenBackArea = null;

        backAreaView.setOnClickListener(null);
        backAreaView = null;
        releaseView.setOnClickListener(null);
        releaseView = null;
        closeAreaView.setOnClickListener(null);
        closeAreaView = null;

        // The base bindings are cleared last, after every listener here has been removed.
        super.unbind();
    }
}
