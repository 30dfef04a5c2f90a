/*
 * Hosts two PIN edit views for a driver license and makes both them and their surrounding row
 * layouts open a dialog when tapped, instead of taking typed input. A tap goes to
 * Pin1ClickListener or Pin2ClickListener. launchPinDialog builds a DriverLicensePinDialogLauncher
 * and runs it on the UI thread through RefreshTask, together with the host activity and its
 * fragment manager. getInputData joins the two fields into the string used for the next step.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import app.chip.ChipInputType;
import app.chip.DriverLicenseCallback;
import app.chip.RefreshTask;

import androidx.appcompat.app.AppCompatActivity;

import app.chip.Pin1ClickListener;
import app.chip.Pin2ClickListener;

import jp.co.jaldevik.my.R;

public class ChipDriverLicenseInputPinView extends LinearLayout implements ChipInputCallbacks.DriverLicensePinInputCallbacks {
    public ChipDriverLicenseInputPinEditView pin1View;
    public ChipDriverLicenseInputPinEditView pin2View;

    public NextButtonStatusListener nextButtonStatusListener;
    public interface NextButtonStatusListener {
	}

    /**
     * Set by setOnDriverLicenseInputListener, which ChipDriverLicenseView forwards its own
     * callback to.
     */
    public DriverLicenseCallback callback;

    public ChipDriverLicenseInputPinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chip_driver_license_input_pin, this, true);

        pin1View = findViewById(R.id.chip_driver_license_input_pin1);
        pin2View = findViewById(R.id.chip_driver_license_input_pin2);

        // One listener instance serves both the row layout and the field itself, so a tap anywhere
        // on the row behaves the same. Handing it to setInputFieldOnClickListener also makes the
        // field non-editable by typing.
        Pin1ClickListener pin1Listener = new Pin1ClickListener(this);
        findViewById(R.id.chip_driver_license_pin1_layout).setOnClickListener(pin1Listener);
        pin1View.setInputFieldOnClickListener(pin1Listener);

        Pin2ClickListener pin2Listener = new Pin2ClickListener(this);
        findViewById(R.id.chip_driver_license_pin2_layout).setOnClickListener(pin2Listener);
        pin2View.setInputFieldOnClickListener(pin2Listener);
    }

    /**
     * Does nothing if the view is not hosted by a AppCompatActivity or if there is no fragment manager.
     * The dialog is posted to the UI thread.
     */
    public static void launchPinDialog(ChipDriverLicenseInputPinView target, ChipInputType inputType, String initialValue) {
        AppCompatActivity activity = target.getAppCompatActivity();
        if (activity == null) {
            return;
        }

        // The launcher carries the target view, the input type and the value to prefill.
        // RefreshTask gets the activity and fragment manager separately.
        DriverLicensePinDialogLauncher callback = new DriverLicensePinDialogLauncher(target, inputType, initialValue);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager != null) {
            activity.runOnUiThread(new RefreshTask(callback, activity, fragmentManager));
        }
    }

    /**
     * Returns null when the context is not a AppCompatActivity, for example a wrapped context. Callers
     * treat that as "cannot show a dialog".
     */
    private AppCompatActivity getAppCompatActivity() {
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity)context;
        }

        return null;
    }

    public void setOnDriverLicenseInputListener(DriverLicenseCallback callback) {
        this.callback = callback;
    }

	/**
	 * Plain concatenation with no separator: "1234" and "5678" give "12345678". An empty field
	 * just adds nothing, so the length is not checked here.
	 */
	public String getInputData() {
        String pin1 = pin1View.getInputFieldText();
        String pin2 = pin2View.getInputFieldText();
        return pin1 + pin2;
    }

    public void setChangeNextButtonStatusEvent(NextButtonStatusListener listener) {
        nextButtonStatusListener = listener;
    }
}
