/*
 * Looks up the fragment's views in the inflated layout, stores them in the fragment's fields, and
 * routes taps on six views to the fragment's handlers; unbind undoes both. Four of the tapped
 * views are the same views stored in fields (the reload area, QR code area, maintenance button and
 * time count area). The how-to-use and usage-history buttons only get taps and are never stored.
 * The constructor must run after the layout is inflated, because every lookup is required. unbind
 * may run only once; after it the fragment's view fields are null and no tap reaches the fragment.
 */
package jp.co.jaldevik.my.smartCode.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

/**
 * Binds the views and taps of SmartCodeAuthedFragment (the tapped views are kept so unbind can
 * detach their listeners).
 */
public class SmartCodeAuthedFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind clears it, and that is how a second unbind is detected.
     */
    private SmartCodeAuthedFragment target;

    /**
     * Views that carry a tap listener, kept only so unbind can remove the listeners; clickView0 to
     * clickView3 hold the same views as mReloadButton, mQrCodeArea, mMaintenanceButton and
     * mTimeCountArea.
     */
    private View clickView0;
    private View clickView1;
    private View clickView2;
    private View clickView3;
    private View clickView4;
    private View clickView5;

    public SmartCodeAuthedFragment_ViewBinding(final SmartCodeAuthedFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the quoted text names the field in that error. mReloadButton is typed as a
        // RelativeLayout, the below area, not as a Button.
        target.mReloadButton = Utils.findRequiredViewAsType(source, R.id.smart_code_after_auth_main_layout_below_area, "field 'mReloadButton'", RelativeLayout.class);
        target.mQrCodeArea = Utils.findRequiredViewAsType(source, R.id.smart_code_after_auth_qr_code_area, "field 'mQrCodeArea'", FrameLayout.class);
        target.mMaintenanceButton = Utils.findRequiredViewAsType(source, R.id.smart_code_after_auth_maintenance_button_area, "field 'mMaintenanceButton'", Button.class);
        target.mReloadTxt = Utils.findRequiredViewAsType(source, R.id.smart_code_after_auth_reload_txt, "field 'mReloadTxt'", TextView.class);
        target.mQRCodeLoadFailedArea = Utils.findRequiredViewAsType(source, R.id.smart_code_after_auth_qr_code_load_failed_area, "field 'mQRCodeLoadFailedArea'", ImageView.class);
        target.mQRCodeLoadFailedImage = Utils.findRequiredViewAsType(source, R.id.smart_code_after_auth_qr_code_load_failed_image, "field 'mQRCodeLoadFailedImage'", ImageView.class);
        target.mLoadFailedArea = Utils.findRequiredViewAsType(source, R.id.image_barcode_load_failed_area, "field 'mLoadFailedArea'", RelativeLayout.class);
        target.mMaintenanceArea = Utils.findRequiredViewAsType(source, R.id.image_barcode_maintenance_area, "field 'mMaintenanceArea'", RelativeLayout.class);
        target.mLockArea = Utils.findRequiredViewAsType(source, R.id.image_barcode_lock_area, "field 'mLockArea'", RelativeLayout.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.smart_code_after_auth_main_error_area, "field 'mErrorLayout'", RelativeLayout.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.smart_code_after_auth_main_area, "field 'mMainLayout'", RelativeLayout.class);
        target.mTimeCountArea = Utils.findRequiredViewAsType(source, R.id.smart_code_after_auth_time_count_area, "field 'mTimeCountArea'", RelativeLayout.class);
        target.mCountTimeText = Utils.findRequiredViewAsType(source, R.id.smart_code_after_auth_time_count_txt, "field 'mCountTimeText'", TextView.class);
        target.mCardNameText = Utils.findRequiredViewAsType(source, R.id.smart_code_after_auth_card_name_txt, "field 'mCardNameText'", TextView.class);
        // DebouncingOnClickListener drops a tap that arrives before the previous one has been
        // handled on the main thread, so a double tap calls the handler once. The view passed to
        // doClick is not used.
        clickView0 = Utils.findRequiredView(source, R.id.smart_code_after_auth_main_layout_below_area, "method 'onClickReloadArea'");
        clickView0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReloadArea();
            }
        });
        clickView1 = Utils.findRequiredView(source, R.id.smart_code_after_auth_qr_code_area, "method 'onClickQRCodeArea'");
        clickView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickQRCodeArea();
            }
        });
        clickView2 = Utils.findRequiredView(source, R.id.smart_code_after_auth_maintenance_button_area, "method 'onClickMaintenanceButton'");
        clickView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMaintenanceButton();
            }
        });
        clickView3 = Utils.findRequiredView(source, R.id.smart_code_after_auth_time_count_area, "method 'onClickTimeCountArea'");
        clickView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTimeCountArea();
            }
        });
        // These two buttons have no field on the fragment; the listener is their only binding.
        clickView4 = Utils.findRequiredView(source, R.id.smart_code_after_auth_how_to_use_button, "method 'onClickPreAuthHowToUseButton'");
        clickView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPreAuthHowToUseButton();
            }
        });
        clickView5 = Utils.findRequiredView(source, R.id.smart_code_after_auth_usage_history_button, "method 'onClickUsageHistoryButton'");
        clickView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUsageHistoryButton();
            }
        });
    }

    @Override
    public void unbind() {
        // Taking the target and clearing it first makes any later unbind throw instead of clearing
        // the fields twice.
        SmartCodeAuthedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's hold on the view tree, so the views are not
        // kept alive through the fragment once it is unbound.
        target.mReloadButton = null;
        target.mQrCodeArea = null;
        target.mMaintenanceButton = null;
        target.mReloadTxt = null;
        target.mQRCodeLoadFailedArea = null;
        target.mQRCodeLoadFailedImage = null;
        target.mLoadFailedArea = null;
        target.mMaintenanceArea = null;
        target.mLockArea = null;
        target.mErrorLayout = null;
        target.mMainLayout = null;
        target.mTimeCountArea = null;
        target.mCountTimeText = null;
        target.mCardNameText = null;

        // Each listener is removed before its reference is dropped, so a tap queued on a view that
        // is still alive cannot call into the fragment.
        clickView0.setOnClickListener(null);
        clickView0 = null;
        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
        clickView3.setOnClickListener(null);
        clickView3 = null;
        clickView4.setOnClickListener(null);
        clickView4 = null;
        clickView5.setOnClickListener(null);
        clickView5 = null;
    }
}
