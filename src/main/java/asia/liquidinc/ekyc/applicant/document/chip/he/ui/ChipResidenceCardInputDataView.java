/*
 * Shows a residence card number as three text views, prefix, number and suffix, inside one
 * tappable row. A tap goes to ResidenceCardClickListener. launchDialog builds a
 * ResidenceCardInputDataDialogLauncher for this view and runs it on the UI thread through
 * RefreshTask, together with the host activity and its fragment manager. getResidenceCardInputPin
 * reads the combined text back from the views.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.chip.RefreshTask;
import app.chip.ResidenceCardCallback;
import app.chip.ResidenceCardClickListener;

import androidx.appcompat.app.AppCompatActivity;

import jp.co.jaldevik.my.R;

public class ChipResidenceCardInputDataView extends RelativeLayout implements ChipInputCallbacks.ResidenceCardInputDataCallbacks {
    public TextView prefixView;
    public TextView numberView;
    public TextView suffixView;
    
    public interface ResidenceCardInputDataListener {
        public abstract void setNextButtonEnabled(boolean enabled);
    }
    public ResidenceCardInputDataListener nextButtonStatusListener;
    
    public ResidenceCardCallback inputListener;
    
    public ChipResidenceCardInputDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.residence_card_pin_input_body, this, true);
        
        prefixView = findViewById(R.id.chip_residence_card_input_prefix_text);
        numberView = findViewById(R.id.chip_residence_card_input_number);
        suffixView = findViewById(R.id.chip_residence_card_input_suffix_text);
        
        // The whole row, rather than each text view, takes the tap, and the listener is given this
        // view.
        findViewById(R.id.chip_residence_card_input_layout).setOnClickListener(new ResidenceCardClickListener(this));
    }
    
    /**
     * Returns without effect if there is no AppCompatActivity or fragment manager. The dialog launch is
     * posted to the UI thread.
     */
    public static void launchDialog(ChipResidenceCardInputDataView target) {
        AppCompatActivity activity = target.getAppCompatActivity();
        if (activity == null) {
            return;
        }
        
        ResidenceCardInputDataDialogLauncher callback = new ResidenceCardInputDataDialogLauncher(target);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager != null) {
            // RefreshTask receives the launcher along with the activity and fragment manager, so
            // the launcher itself needs only the target view.
            activity.runOnUiThread(new RefreshTask(callback, activity, fragmentManager));
        }
    }
    
    private AppCompatActivity getAppCompatActivity() {
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity)context;
        }
        
        return null;
    }
    
    public void setOnResidenceInputListener(ResidenceCardCallback inputListener) {
        this.inputListener = inputListener;
    }
    
    public void setChangeNextButtonStatus(ResidenceCardInputDataListener nextButtonStatusListener) {
        this.nextButtonStatusListener = nextButtonStatusListener;
    }
    
    /**
     * Joins the three view texts with no separators; for example, "AB", "12345678" and "CD" give
     * "AB12345678CD", and empty views add nothing. The result is whatever the views currently
     * show, not a separately stored value.
     */
    public String getResidenceCardInputPin() {
        return new StringBuilder("").append((Object)prefixView.getText()).append((Object)numberView.getText()).append((Object)suffixView.getText()).toString();
    }
}
