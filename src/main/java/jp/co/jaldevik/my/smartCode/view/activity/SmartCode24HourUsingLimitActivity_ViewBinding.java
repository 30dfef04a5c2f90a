/*
 * Binds SmartCode24HourUsingLimitActivity's text fields and click handlers to views found under
 * the source view. The title, description and close views are required lookups, while the back
 * area is optional to match @Optional. unbind detaches everything once; a second call throws
 * IllegalStateException.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

/**
 * SmartCode24HourUsingLimitActivityのViewBinding
 */
public class SmartCode24HourUsingLimitActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private SmartCode24HourUsingLimitActivity target;

    /**
     * Kept so unbind can remove the close listener.
     */
    private View view2131231292;
    /**
     * Stays null when the layout has no back area.
     */
    private View view2131231294;

    public SmartCode24HourUsingLimitActivity_ViewBinding(final SmartCode24HourUsingLimitActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;

        // Throws if the view is missing or of another type; the string names the field in that
        // error.
        target.mHeaderTitleTxt = Utils.findRequiredViewAsType(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'", TextView.class);
        target.mDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.smart_code_using_limit_description, "field 'mDescriptionTxt'", TextView.class);

        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        view2131231292 = view;
        // The debouncing listener drops rapid repeat taps before calling onClickCloseArea.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseArea();
            }
        });

        // Plain findViewById, so a layout without a back area binds without error.
        view = source.findViewById(R.id.header_screen_back_area);
        if (view != null) {
            view2131231294 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickScreenBackArea();
                }
            });
        }

    }

    @Override
    public void unbind() {
        SmartCode24HourUsingLimitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderTitleTxt = null;
        target.mDescriptionTxt = null;

        // Never null here, because the constructor's required lookup either set it or threw.
        view2131231292.setOnClickListener(null);
        view2131231292 = null;
        if (view2131231294 != null) {
            view2131231294.setOnClickListener(null);
            view2131231294 = null;
        }

        // Called last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
