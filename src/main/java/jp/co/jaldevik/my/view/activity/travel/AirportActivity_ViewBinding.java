/*
 * Wires the four click targets of AirportActivity's layout to its handler methods, in the form
 * ButterKnife uses for its generated binding classes. The constructor looks up each view by id in
 * source, keeps it in a field, and attaches a DebouncingOnClickListener that calls the matching
 * activity method. unbind reverses this, clearing every listener and field before delegating to
 * BaseActivity_ViewBinding. Because unbind nulls the activity field first, a second call throws
 * IllegalStateException.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

/**
 * 空港画面
 */
public class AirportActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a binding that is already
     * cleared.
     */
    private AirportActivity activity;
    private View headerBackArea;
    private View closeArea;
    private View preferentialTreatmentGuideArea;
    private View dutyFreeShopDiscountArea;


    public AirportActivity_ViewBinding(final AirportActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        View view;

        // findRequiredView fails when the id is absent from source, and the description string
        // names the handler in that error.
        view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
        this.headerBackArea = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickScreenBack();
                    }
                });

        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        this.closeArea = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickCloseArea();
                    }
                });

        view = Utils.findRequiredView(source, R.id.jcb_airport_preferential_treatment_guide_area, "method 'onClickJCBAirportPreferentialTreatmentGuideArea'");
        this.preferentialTreatmentGuideArea = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickJCBAirportPreferentialTreatmentGuideArea();
                    }
                });

        // The description names the activity's generic onClick method, which is the handler for
        // the duty-free shop discount area.
        view = Utils.findRequiredView(source, R.id.duty_free_shop_discount_service_area, "method 'onClick'");
        this.dutyFreeShopDiscountArea = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClick();
                    }
                });
    }

    @Override
    public void unbind() {
        // Guards against a double unbind.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        // Clearing the listener drops the view's reference to the anonymous listener, which
        // captures the activity.
        headerBackArea.setOnClickListener(null);
        headerBackArea = null;

        closeArea.setOnClickListener(null);
        closeArea = null;

        preferentialTreatmentGuideArea.setOnClickListener(null);
        preferentialTreatmentGuideArea = null;

        dutyFreeShopDiscountArea.setOnClickListener(null);
        dutyFreeShopDiscountArea = null;

        // The base binding is released last, after this class's own views.
        super.unbind();
    }
}
