/*
 * Exercises the My Number card identification screen and its ChipIdentificationFlow with no card
 * and no server. The activity tests set the package's NFC feature and the adapter's enabled state
 * before building the activity, because the flow checks them when it starts. They then click
 * through the card view and its dialogs, idling the main looper so dialog fragments commit. The
 * last test calls the flow directly with chosen inputs to show which error each failed start check
 * reports. setUp and tearDown set and clear the static API info holder and NFC shadow.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.text.InputType
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.chip.ChipErrorType
import app.chip.ChipReadPresenter
import app.chip.ChipRestartDialogFragment
import app.chip.ErrorCode2
import app.chip.EventLogger
import app.chip.AuthResultKt
import app.chip.ApiInfoHolder
import app.chip.TextPair
import asia.liquidinc.ekyc.applicant.document.chip.wa.flow.ChipIdentificationFlow
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipMyNumberCardView
import jp.co.jaldevik.my.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * The chip identification screen (My Number card) opens from its Intent with the API info set and
 * NFC on, walks the guideline and PIN input, and waits for the card with NFC foreground dispatch;
 * back ends it with CANCEL. With NFC off it asks to turn it on and retries; another failed check
 * before the reading ends the flow with its error.
 */
@RunWith(RobolectricTestRunner::class)
class ChipIdentificationActivityTest {
    @Before
    fun setUp() {
        // A process-wide holder: the last test clears it itself to reach the NO_API_INFO case.
        ApiInfoHolder.shared().result = TextPair("request-token", "http://127.0.0.1:9")
        ShadowNfcAdapter.setNfcHardwareExists(true)
    }

    @After
    fun tearDown() {
        ApiInfoHolder.shared().result = null
        ShadowNfcAdapter.reset()
    }

    @Test
    fun opensAndWaitsForTheCard() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        // Only the document type is passed; type 2 is the My Number card, and type 1 is refused by
        // the flow.
        val intent = Intent(context, ChipIdentificationActivity::class.java).putExtra("liquid_document_type", 2)
        val activity = Robolectric.buildActivity(ChipIdentificationActivity::class.java, intent).setup().get()
        val card = activity.findViewById<ChipMyNumberCardView>(R.id.liquid_chip_my_number_card_view)!!
        assertEquals(View.VISIBLE, card.explanationFirstView.visibility)

        card.nextButton.buttonLayoutView.performClick()
        assertEquals(View.VISIBLE, card.inputDataView.visibility)
        // Next is disabled until the PIN field has text; setting "ABC123" enables it at once, with
        // no dialog involved.
        assertFalse(card.nextButton.buttonLayoutView.isEnabled)
        card.inputDataView.pinInputField.setText("ABC123")
        assertTrue(card.nextButton.buttonLayoutView.isEnabled)

        card.nextButton.buttonLayoutView.performClick()
        assertEquals(View.VISIBLE, card.readGuidelineView.visibility)
        // On the reading guideline the next button is relabelled with the start string.
        assertEquals(activity.getString(R.string.liquid_identify_chip1_screen_buttonlabel_start), card.nextButton.buttonTextView.text)
        card.nextButton.buttonLayoutView.performClick()
        // Starting the read enables NFC foreground dispatch for this activity.
        assertSame(activity, shadowOf(NfcAdapter.getDefaultAdapter(context)).enabledActivity)

        // Back asks first; quitting ends the flow with CANCEL.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val quit = activity.supportFragmentManager.fragments.filterIsInstance<app.chip.QuitDialogFragment>().single()
        quit.dialog!!.findViewById<android.view.View>(R.id.liquid_two_button_dialog_ok_button)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun theEyeShowsThePinAndHidesItAgain() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        val intent = Intent(context, ChipIdentificationActivity::class.java).putExtra("liquid_document_type", 2)
        val activity = Robolectric.buildActivity(ChipIdentificationActivity::class.java, intent).setup().get()
        val card = activity.findViewById<ChipMyNumberCardView>(R.id.liquid_chip_my_number_card_view)!!
        card.nextButton.buttonLayoutView.performClick()
        card.inputDataView.pinInputField.setText("ABC123")
        // The first click shows the PIN as a visible-password text field; the second hides it
        // again as a password field.
        card.inputDataView.visibilityToggle.performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, card.inputDataView.pinInputField.inputType)
        card.inputDataView.visibilityToggle.performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, card.inputDataView.pinInputField.inputType)
    }

    @Test
    fun aForgottenPinEndsTheFlowAfterItsDialog() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        val intent = Intent(context, ChipIdentificationActivity::class.java).putExtra("liquid_document_type", 2)
        val activity = Robolectric.buildActivity(ChipIdentificationActivity::class.java, intent).setup().get()
        val card = activity.findViewById<ChipMyNumberCardView>(R.id.liquid_chip_my_number_card_view)!!
        card.nextButton.buttonLayoutView.performClick()
        // The forgot link shows ChipPinForgotDialog, whose OK ends the flow.
        card.inputDataView.forgotLink.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<app.chip.ChipPinForgotDialog>().single()
        dialog.dialog!!.findViewById<View>(R.id.liquid_two_button_dialog_ok_button)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // The end is reported to the KPI log with the forgotten PIN's code.
        val uploader = (AuthResultKt.eventLogger(context) as EventLogger).session
        val deadline = System.currentTimeMillis() + 5_000
        // True once a pending "kpi" event's payload holds both the quoted id "wa99" and the code
        // SE24001. Copying to an ArrayList takes a snapshot of the queue before searching it.
        fun reported() = ArrayList(uploader.pending).any { it.category == "kpi" && it.payload.contains("\"wa99\"") && it.payload.contains("SE24001") }
        // Polls every 20 ms for up to 5 s, since the event need not be in the queue right after
        // the click.
        while (!reported() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(reported())
    }

    @Test
    fun nfcOffAsksToTurnItOnAndRetries() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(context))
        // NFC is turned off before the build, so the start check fails and the restart dialog
        // appears instead of the first screen.
        adapter.setEnabled(false)
        val intent = Intent(context, ChipIdentificationActivity::class.java).putExtra("liquid_document_type", 2)
        val activity = Robolectric.buildActivity(ChipIdentificationActivity::class.java, intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Found by its tag; the cast fails the test if the dialog is missing or has another type.
        val dialog = activity.supportFragmentManager.findFragmentByTag("document.chip.common.ui.ChipRestartDialogFragment") as ChipRestartDialogFragment
        assertEquals(ChipErrorType.WA_DISABLE_NFC, dialog.dialogType)

        // NFC is turned back on before OK so the retried check passes; onOkClick is called
        // directly rather than through a button.
        adapter.setEnabled(true)
        dialog.onOkClick()
        val card = activity.findViewById<ChipMyNumberCardView>(R.id.liquid_chip_my_number_card_view)!!
        assertEquals(View.VISIBLE, card.explanationFirstView.visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aFailedCheckEndsTheFlowWithItsError() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Builds a fresh flow over the shared event logger and passes the NFC values in, so no
        // device state is read.
        fun start(documentType: Int, hasNfc: Boolean, nfcEnabled: Boolean): ChipIdentificationFlow {
            val flow = ChipIdentificationFlow(ChipReadPresenter(AuthResultKt.eventLogger(context)))
            flow.start(documentType, hasNfc, nfcEnabled)
            return flow
        }
        // Type 1 is refused even with NFC present and on.
        assertEquals(ErrorCode2.INVALID_ARGUMENT_DOCUMENT_TYPE, start(1, true, true).state().error.code)
        // With NFC hardware and enablement both false, the error is NFC_UNSUPPORTED_DEVICE, so the
        // hardware check is reported before the enabled check.
        assertEquals(ErrorCode2.NFC_UNSUPPORTED_DEVICE, start(2, false, false).state().error.code)
        assertEquals(ErrorCode2.DISABLE_NFC, start(2, true, false).state().error.code)
        // setUp filled the holder, so the three calls above failed for their own reasons; clearing
        // it isolates the missing API info case.
        ApiInfoHolder.shared().result = null
        val noApiInfo = start(2, true, true)
        assertEquals(ErrorCode2.NO_API_INFO, noApiInfo.state().error.code)
        // This error shows no screen step.
        assertEquals(null, noApiInfo.screenStep())
    }
}
