package app.ui.compose2;

import app.ui2.NetworkErrorActivity;

import jp.co.jaldevik.my.ui.dorlerix.settings.DorleRixSettingsActivity;

public abstract class PaySettingsActivityBase extends NetworkErrorActivity {

    public boolean injected5 = false;

    public PaySettingsActivityBase() {
        // Registered in the constructor so injection runs before any lifecycle code reads injected
        // fields.
        addOnContextAvailableListener(new SettingsContextListener(this));
    }

    @Override
    public void injectIfNeeded() {
        // The flag makes injection happen once; later context callbacks return without attaching
        // again.
        if (!injected5) {
            injected5 = true;
            // The result of generatedComponent() must implement PaySettingsComponent, or this cast throws
            // ClassCastException.
            PaySettingsComponent select =
                    (PaySettingsComponent)  generatedComponent();
            // Only a DorleRixSettingsActivity subclass can pass this cast; any other subclass
            // fails here.
            select.attachSettingsActivity((DorleRixSettingsActivity) this);
        }
    }

}
