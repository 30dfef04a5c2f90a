/*
 * Checks the NFC error path of two chip screens using a card that is gone at once:
 * RemovedCardShadow makes every transceive throw. openNfc sets up the API info and an enabled NFC
 * adapter, and each test brings its screen up to the point of reading. loseTheCard then delivers a
 * mock tag and polls until a ChipNfcErrorDialogFragment appears. It checks the dialog's image and
 * that the reading dialog is gone, presses OK, and checks that the reading dialog is back and the
 * screen is still open. The driver licence test fills its two PINs through enterPin, while the
 * identification test types into the My Number PIN field directly.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he

import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.chip.ChipNfcErrorDialogFragment
import app.chip.ApiInfoHolder
import app.chip.TextPair
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseInputPinEditView
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseView
import asia.liquidinc.ekyc.applicant.document.chip.wa.ChipIdentificationActivity
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipMyNumberCardView
import jp.co.jaldevik.my.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.shadows.ShadowNfcAdapter
import java.io.IOException

/** A card taken away at once: every command fails. */
@Implements(IsoDep::class)
class RemovedCardShadow : ShadowIsoDep() {
    @Implementation
    public override fun transceive(data: ByteArray): ByteArray = throw IOException("card removed")
}

/**
 * A card taken away while it is read shows the card's NFC error dialog (chip verification and chip
 * identification); its OK waits for the card again (the reading dialog is back, the screen stays).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RemovedCardShadow::class])
class ChipNfcErrorDialogTest {
    @After
    fun tearDown() {
        // The holder is shared across tests, so its result is cleared after each one.
        ApiInfoHolder.shared().result = null
        // Resets the NFC adapter shadow's static state so the next test starts from scratch.
        ShadowNfcAdapter.reset()
    }

    /**
     * Runs every main-looper task that is due now; it is called after each step that shows or
     * dismisses a dialog.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Opens the PIN dialog from its row, fills the PIN view and presses next. The dialog is looked
     * up by its tag only after idling, and !! fails the test if it is not there.
     */
    private fun enterPin(activity: ChipVerificationActivity, row: View, pin: String) {
        row.performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("document.chip.he.ui.InputAuthInfoDialogFragment")!! as DialogFragment
        dialog.requireDialog().findViewById<ChipDriverLicenseInputPinEditView>(R.id.chip_dialog_input_pin)!!.setInputFieldText(pin)
        dialog.requireDialog().findViewById<View>(R.id.dialog_input_auth_info_next)!!.performClick()
        idle()
    }

    /** Holds the removed card to the phone; the NFC error dialog that follows, and after its OK the screen. */
    private fun loseTheCard(activity: androidx.fragment.app.FragmentActivity, hold: (Intent) -> Unit, icon: Int, readingTag: String) {
        val tag = Tag.createMockTag(byteArrayOf(1), intArrayOf(3), arrayOf(Bundle()), 0L)
        hold(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        var error: ChipNfcErrorDialogFragment? = null
        // Up to 100 rounds of 50 ms, about five seconds; once the dialog has been found, the
        // remaining rounds do nothing.
        repeat(100) {
            if (error == null) {
                Thread.sleep(50)
                idle()
                error = activity.supportFragmentManager.fragments.filterIsInstance<ChipNfcErrorDialogFragment>().firstOrNull()
            }
        }
        assertNotNull(error)
        // Each card type has its own error image, passed in by each test as a drawable.
        assertEquals(icon, error!!.imageResId)
        // While the error dialog shows, the reading dialog must be gone.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(readingTag))
        // !! fails the test at once if the error dialog has no window or no OK button.
        error!!.dialog!!.findViewById<Button>(R.id.liquid_chip_nfc_error_dialog_ok_button)!!.performClick()
        idle()
        assertFalse(activity.supportFragmentManager.fragments.any { it is ChipNfcErrorDialogFragment })
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(readingTag))
        assertFalse(activity.isFinishing)
    }

    private fun openNfc(): android.content.Context {
        // A token and base URL only so the screen can start; no replacement server runs in this
        // class.
        ApiInfoHolder.shared().result = TextPair("e30.e30.sig", "http://127.0.0.1:9")
        ShadowNfcAdapter.setNfcHardwareExists(true)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        return context
    }

    @Test
    fun aLostLicenseShowsItsErrorDialogAndWaitsAgain() {
        val context = openNfc()
        // Document type 1 with verification method 1 brings up the driver licence view.
        val intent = Intent(context, ChipVerificationActivity::class.java)
            .putExtra("liquid_document_type", 1).putExtra("verification_method", 1)
        val activity = Robolectric.buildActivity(ChipVerificationActivity::class.java, intent).setup().get()
        val card = activity.findViewById<ChipDriverLicenseView>(R.id.liquid_chip_driver_license_view)!!
        card.nextButton.buttonLayoutView.performClick()
        // Enters two PINs, each through its own row and its own dialog.
        enterPin(activity, activity.findViewById(R.id.chip_driver_license_pin1_layout)!!, "1234")
        enterPin(activity, activity.findViewById(R.id.chip_driver_license_pin2_layout)!!, "5678")
        // Two more next presses after the PINs, then an idle, before the card is held.
        card.nextButton.buttonLayoutView.performClick()
        card.nextButton.buttonLayoutView.performClick()
        idle()
        loseTheCard(activity, activity::onNewIntent, R.drawable.ic_nfc_comm_error_driver, "document.chip.he.ui.ChipReadingDialogFragment")
    }

    @Test
    fun aLostMyNumberCardInTheIdentificationShowsItsErrorDialogAndWaitsAgain() {
        val context = openNfc()
        // The identification screen is given only the document type.
        val intent = Intent(context, ChipIdentificationActivity::class.java).putExtra("liquid_document_type", 2)
        val activity = Robolectric.buildActivity(ChipIdentificationActivity::class.java, intent).setup().get()
        val card = activity.findViewById<ChipMyNumberCardView>(R.id.liquid_chip_my_number_card_view)!!
        card.nextButton.buttonLayoutView.performClick()
        // The PIN goes straight into the field, without an input dialog.
        card.inputDataView.pinInputField.setText("ABC123")
        card.nextButton.buttonLayoutView.performClick()
        card.nextButton.buttonLayoutView.performClick()
        idle()
        // This screen's reading dialog is tagged with its class name, not with the tag string the
        // verification screen uses.
        loseTheCard(activity, activity::onNewIntent, R.drawable.ic_nfc_comm_error_my_number,
            asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipReadingDialogFragment::class.java.name)
    }
}
