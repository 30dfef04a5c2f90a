/*
 * Wires the support contact screen's clickable views to SupportContactActivity handlers and
 * detaches them again. The constructor looks up nine views in the source hierarchy, stores each in
 * a field and gives it a debouncing click listener that forwards to the target; unbind clears the
 * same nine listeners and fields, then lets the base binding release its own. The base constructor
 * runs first and the base unbind runs last, so this class's state is set up after the parent's and
 * torn down before it.
 */
package jp.co.jaldevik.my.view.activity.support;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class SupportContactActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Activity that receives the clicks; it is non-null between construction and unbind, and
     * unbind reads a null value as a sign it already ran.
     */
    private SupportContactActivity target;

    /**
     * Each view field is kept only so unbind can remove the listener it was given; none is handed
     * to the activity.
     */
    private View headerCloseLayout;
    private View headerScreenBackArea;
    private View supportContactJapan;
    /**
     * The six country phone number areas all call one handler, which receives the clicked view so
     * it can tell them apart.
     */
    private View countryPhoneNumber1;
    private View countryPhoneNumber2;
    private View countryPhoneNumber3;
    private View countryPhoneNumber4;
    private View countryPhoneNumber5;
    private View countryPhoneNumber6;

    public SupportContactActivity_ViewBinding(final SupportContactActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails at bind time if the id is missing from the layout; the
        // description string names the handler in that failure message.
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        headerCloseLayout = view;
        // DebouncingOnClickListener drops clicks that come too soon after one it has already
        // passed on, so rapid taps do not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseArea();
            }
        });
        view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
        headerScreenBackArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScreenBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.support_contact_japan, "method 'onClickContactJapan'");
        supportContactJapan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContactJapan();
            }
        });
        view = Utils.findRequiredView(source, R.id.country_phone_number_1, "method 'onClickCountryPhoneNumberArea'");
        countryPhoneNumber1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is passed through, so the handler can read its id to know
                // which of the six areas was tapped.
                target.onClickCountryPhoneNumberArea(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.country_phone_number_2, "method 'onClickCountryPhoneNumberArea'");
        countryPhoneNumber2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCountryPhoneNumberArea(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.country_phone_number_3, "method 'onClickCountryPhoneNumberArea'");
        countryPhoneNumber3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCountryPhoneNumberArea(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.country_phone_number_4, "method 'onClickCountryPhoneNumberArea'");
        countryPhoneNumber4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCountryPhoneNumberArea(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.country_phone_number_5, "method 'onClickCountryPhoneNumberArea'");
        countryPhoneNumber5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCountryPhoneNumberArea(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.country_phone_number_6, "method 'onClickCountryPhoneNumberArea'");
        countryPhoneNumber6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCountryPhoneNumberArea(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SupportContactActivity target = this.target;
        // A second unbind throws here rather than calling methods on the fields already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing listeners drops the anonymous classes that capture the activity, so the views
        // no longer reference it after unbind.
        headerCloseLayout.setOnClickListener(null);
        headerCloseLayout = null;
        headerScreenBackArea.setOnClickListener(null);
        headerScreenBackArea = null;
        supportContactJapan.setOnClickListener(null);
        supportContactJapan = null;
        countryPhoneNumber1.setOnClickListener(null);
        countryPhoneNumber1 = null;
        countryPhoneNumber2.setOnClickListener(null);
        countryPhoneNumber2 = null;
        countryPhoneNumber3.setOnClickListener(null);
        countryPhoneNumber3 = null;
        countryPhoneNumber4.setOnClickListener(null);
        countryPhoneNumber4 = null;
        countryPhoneNumber5.setOnClickListener(null);
        countryPhoneNumber5 = null;
        countryPhoneNumber6.setOnClickListener(null);
        countryPhoneNumber6 = null;

        // Parent bindings are released after this class's own, the reverse of the constructor
        // order.
        super.unbind();
    }
}
