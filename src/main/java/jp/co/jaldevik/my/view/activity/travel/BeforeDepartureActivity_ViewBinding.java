/*
 * Wires the twelve click targets of BeforeDepartureActivity's layout to its handler methods, in
 * the form ButterKnife uses for its generated binding classes. The constructor finds each view by
 * id in source, stores it in its own field, and attaches a DebouncingOnClickListener that forwards
 * the tap to the matching activity method. unbind clears every listener and field in the same
 * order, then releases the base BaseActivity_ViewBinding. It can run once; after that the activity
 * field is null and a second call throws IllegalStateException. Each listener only forwards the
 * tap, so any launch, request code or ActivityStack push happens in the activity's handler.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

/**
 * 出発前画面
 */
public class BeforeDepartureActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Serves as the bound flag: set in the constructor and nulled first in unbind.
     */
    private BeforeDepartureActivity activity;
    private View headerBackArea;
    private View closeArea;
    private View callcenterArea;
    private View useCard1Area;
    private View changeQueryPinArea;
    private View useCard3Area;
    private View globalWifiArea;
    private View foreignRentaCarArea;
    private View deliveryPreferentialArea;
    private View foreignSouvenirsArea;
    private View travelGuideAppArea;
    private View tabirabaArea;

    public BeforeDepartureActivity_ViewBinding(final BeforeDepartureActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        View view;

        // findRequiredView fails when the id is missing from source; the description string names
        // the handler in that error.
        view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
        this.headerBackArea = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickScreenBack();
                    }
                });

        // The close area leads to the path that sets RESULT_OK and finishes.
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        this.closeArea = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickCloseArea();
                    }
                });

        // Leads to the call-center screen, which is started for result code 1000.
        view = Utils.findRequiredView(source, R.id.jcb_plaza_callcenter_japan_area, "method 'onClickJCBPlazaCallcenterJapan'");
        this.callcenterArea = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickJCBPlazaCallcenterJapan();
                    }
                });

        // The view is required even when onCreate hides it. GONE only changes visibility, and the
        // view stays in the layout, so the lookup still succeeds.
        view = Utils.findRequiredView(source, R.id.use_card_1_area, "method 'onClickUseCard1'");
        this.useCard1Area = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickUseCard1();
                    }
                });

        // Leads to the PIN screen started for result code 1002.
        view = Utils.findRequiredView(source, R.id.change_query_pin_area, "method 'onClickChangeQueryPINArea'");
        this.changeQueryPinArea = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickChangeQueryPINArea();
                    }
                });

        // Like use_card_1_area, this is required regardless of the permission that controls its
        // visibility.
        view = Utils.findRequiredView(source, R.id.use_card_3_area, "method 'onClickUseCard3'");
        this.useCard3Area = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickUseCard3();
                    }
                });

        // From here on, most targets open web pages through the activity's InquiryNavigator calls.
        view = Utils.findRequiredView(source, R.id.jcb_global_wifi_area, "method 'onClickJcbGlobalWiFi'");
        this.globalWifiArea = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickJcbGlobalWiFi();
                    }
                });

        view = Utils.findRequiredView(source, R.id.foreign_renta_car_service_area, "method 'onClickForeignRentaCarService'");
        this.foreignRentaCarArea = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickForeignRentaCarService();
                    }
                });

        view = Utils.findRequiredView(source, R.id.delivery_preferential_treatment_area, "method 'onClickDeliveryPreferentialTreatment'");
        this.deliveryPreferentialArea = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickDeliveryPreferentialTreatment();
                    }
                });

        view = Utils.findRequiredView(source, R.id.jcb_foreign_souvenirs_area, "method 'onClickJCBForeignSouvenirs'");
        this.foreignSouvenirsArea = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickJCBForeignSouvenirs();
                    }
                });

        // Leads to the screen started for result code 1004.
        view = Utils.findRequiredView(source, R.id.travel_guide_app_area, "method 'onClickTravelGuideApp'");
        this.travelGuideAppArea = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickTravelGuideApp();
                    }
                });

        view = Utils.findRequiredView(source, R.id.tabiraba_area, "method 'onClickTabiraba'");
        this.tabirabaArea = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onClickTabiraba();
                    }
                });

    }

    @Override
    public void unbind() {
        // Guards against a double unbind.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity field is nulled first, so the guard fires even if a later step throws.
        activity = null;

        // Clearing each listener drops the view's hold on the anonymous listener, which captures
        // the activity.
        headerBackArea.setOnClickListener(null);
        headerBackArea = null;

        closeArea.setOnClickListener(null);
        closeArea = null;

        callcenterArea.setOnClickListener(null);
        callcenterArea = null;

        useCard1Area.setOnClickListener(null);
        useCard1Area = null;

        changeQueryPinArea.setOnClickListener(null);
        changeQueryPinArea = null;

        useCard3Area.setOnClickListener(null);
        useCard3Area = null;

        globalWifiArea.setOnClickListener(null);
        globalWifiArea = null;

        foreignRentaCarArea.setOnClickListener(null);
        foreignRentaCarArea = null;

        deliveryPreferentialArea.setOnClickListener(null);
        deliveryPreferentialArea = null;

        foreignSouvenirsArea.setOnClickListener(null);
        foreignSouvenirsArea = null;

        travelGuideAppArea.setOnClickListener(null);
        travelGuideAppArea = null;

        tabirabaArea.setOnClickListener(null);
        tabirabaArea = null;

        // The base binding is released only after this class's own twelve views.
        super.unbind();
    }
}
