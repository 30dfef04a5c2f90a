/*
 * Drives the chip verification screen under Robolectric without a card, for the driver's license
 * (document type 1) and the My Number card (type 2). Each test builds the activity from an Intent
 * carrying the document type and verification method. It then clicks the card view's next button
 * and the rows that open the input dialog, and idles the main looper after each click that shows
 * or dismisses a dialog, so fragment transactions settle before views are looked up. setUp and
 * tearDown set and clear the process-wide API info holder and the static NFC shadow, so no test
 * inherits another's state. KPI events are checked by polling the event logger's pending queue.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.chip.AuthResultKt
import app.chip.ChipFatalDialogFragment
import app.chip.ErrorKind
import app.chip.EventLogger
import app.chip.JapaneseEra
import app.chip.ApiInfoHolder
import app.chip.SerializableHolder
import app.chip.TextPair
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseInputPinEditView
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseView
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipMyNumberCardView
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ExtraneousChipDriverLicenseView
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ExtraneousChipVerificationFragment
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
 * The chip verification screen (driver's license) opens from its Intent with the API info set and
 * NFC on, walks the guideline and the two PINs (entered through their dialogs, which take only four
 * digits and log each PIN taken), and waits for the card with NFC foreground dispatch; back ends it
 * with CANCEL. Chip data read earlier is taken over without NFC.
 */
@RunWith(RobolectricTestRunner::class)
class ChipVerificationActivityTest {
    @Before
    fun setUp() {
        // The activity reads its API info from this shared holder at start;
        // ChipIdentificationActivityTest shows that a null result makes the start check fail with
        // NO_API_INFO, so it is set before every build.
        ApiInfoHolder.shared().result = TextPair("request-token", "http://127.0.0.1:9")
        // Without NFC hardware the default adapter is not available, and the tests could not
        // enable it or read the activity it dispatches to.
        ShadowNfcAdapter.setNfcHardwareExists(true)
    }

    @After
    fun tearDown() {
        // Both the holder and the NFC shadow are static, so they are reset here rather than left
        // for the next test.
        ApiInfoHolder.shared().result = null
        ShadowNfcAdapter.reset()
    }

    /**
     * Opens the input dialog by clicking a PIN row, types the PIN into its edit view and presses
     * next. Idling after the click lets the dialog fragment commit before it is looked up by tag.
     * Idling after next lets the dialog's result reach the card view before the caller asserts on
     * it. A missing dialog or view fails the test through the !! operators.
     */
    private fun enterPin(activity: ChipVerificationActivity, row: View, pin: String) {
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by this fixed tag string, so renaming the tag in the activity breaks
        // every call to this helper.
        val dialog = activity.supportFragmentManager.findFragmentByTag("document.chip.he.ui.InputAuthInfoDialogFragment")!! as DialogFragment
        dialog.requireDialog().findViewById<ChipDriverLicenseInputPinEditView>(R.id.chip_dialog_input_pin)!!.setInputFieldText(pin)
        dialog.requireDialog().findViewById<View>(R.id.dialog_input_auth_info_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensAndWaitsForTheCard() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Both the NFC system feature and an enabled adapter are needed for the start checks to
        // pass and show the first screen.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        // Document type 1 with verification method 1 selects the driver's license card view, which
        // is looked up by its id below.
        val intent = Intent(context, ChipVerificationActivity::class.java)
            .putExtra("liquid_document_type", 1).putExtra("verification_method", 1)
        val activity = Robolectric.buildActivity(ChipVerificationActivity::class.java, intent).setup().get()
        val card = activity.findViewById<ChipDriverLicenseView>(R.id.liquid_chip_driver_license_view)!!
        assertEquals(View.VISIBLE, card.explanationFirstView.visibility)

        // The first next leaves the explanation for the PIN input; next stays disabled until both
        // PINs are taken.
        card.nextButton.buttonLayoutView.performClick()
        assertEquals(View.VISIBLE, card.inputPinView.visibility)
        assertFalse(card.nextButton.buttonLayoutView.isEnabled)
        // The logger is cast to EventLogger to reach its session, whose pending queue holds events
        // not yet sent.
        val uploader = (AuthResultKt.eventLogger(context) as EventLogger).session
        // Counts pending "kpi" events whose payload holds the id in double quotes. Copying into an
        // ArrayList takes a snapshot, so the count does not walk the live queue.
        fun logged(id: String) = ArrayList(uploader.pending).count { it.category == "kpi" && it.payload.contains("\"$id\"") }
        // Baseline counts, because the logger's queue may already hold events from earlier tests;
        // the check below is for a rise of exactly one each.
        val before = listOf(logged("he22d"), logged("he23d"))
        enterPin(activity, activity.findViewById<View>(R.id.chip_driver_license_pin1_layout)!!, "1234")
        // A three-digit PIN 2 is refused: the field stays empty and next stays disabled.
        enterPin(activity, activity.findViewById<View>(R.id.chip_driver_license_pin2_layout)!!, "567")
        assertEquals("", card.inputPinView.pin2View.getInputFieldText())
        assertFalse(card.nextButton.buttonLayoutView.isEnabled)
        enterPin(activity, activity.findViewById<View>(R.id.chip_driver_license_pin2_layout)!!, "5678")
        assertTrue(card.nextButton.buttonLayoutView.isEnabled)
        // Each PIN taken, and only that, is logged as its input step (method 1: "he", PIN 1 "22", PIN 2 "23").
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 20 ms for up to 5 s until both counts reach baseline plus one, e.g. [0, 0]
        // to [1, 1]. If the refused "567" had been logged too, he23d would be one higher and never
        // match. The assert after reports the last counts if the deadline passes.
        while (listOf(logged("he22d"), logged("he23d")) != before.map { it + 1 } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(before.map { it + 1 }, listOf(logged("he22d"), logged("he23d")))

        // From the PIN input, next shows the reading guideline; the second next starts reading.
        card.nextButton.buttonLayoutView.performClick()
        assertEquals(View.VISIBLE, card.readGuidelineView.visibility)
        card.nextButton.buttonLayoutView.performClick()
        // Starting the read enables NFC foreground dispatch for this activity, which the adapter
        // shadow records as its enabled activity.
        assertSame(activity, shadowOf(NfcAdapter.getDefaultAdapter(context)).enabledActivity)

        // Back asks first; quitting ends the flow with CANCEL.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // single() fails the test if the quit dialog is not shown, or is shown twice.
        val quit = activity.supportFragmentManager.fragments.filterIsInstance<app.chip.QuitDialogFragment>().single()
        // OK on the two-button dialog confirms quitting.
        quit.dialog!!.findViewById<android.view.View>(R.id.liquid_two_button_dialog_ok_button)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun takesTheBirthdayYearFromTheEraTable() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        val intent = Intent(context, ChipVerificationActivity::class.java)
            .putExtra("liquid_document_type", 2).putExtra("verification_method", 1)
        val activity = Robolectric.buildActivity(ChipVerificationActivity::class.java, intent).setup().get()
        val card = activity.findViewById<ChipMyNumberCardView>(R.id.liquid_chip_my_number_card_view)!!
        // The first next leaves the explanation for the data input, where the birthday row is.
        card.nextButton.buttonLayoutView.performClick()
        card.findViewById<View>(R.id.chip_my_number_birthday_layout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("document.chip.he.ui.InputAuthInfoDialogFragment")!! as DialogFragment
        val years = dialog.requireDialog().findViewById<NumberPicker>(R.id.chip_dialog_year_picker)!!
        // The era toggle names the years by era, from Heisei 1 again; toggled back, by western year.
        val toggle = dialog.requireDialog().findViewById<View>(R.id.chip_dialog_year_switch_link)!!
        // Each click switches the picker's labels between era years and western years; the
        // selected value stays on the same row.
        toggle.performClick()
        assertEquals("平成元年", years.displayedValues[years.value])
        toggle.performClick()
        assertEquals("1989年", years.displayedValues[years.value])
        // 1989 has two rows, the last year of Showa (64) and then Heisei 1: the first is Showa's.
        years.value = years.displayedValues.indexOf("1989年")
        // Next closes the dialog and hands the chosen row to the card view; idling lets that land
        // before the birthday is read.
        dialog.requireDialog().findViewById<View>(R.id.dialog_input_auth_info_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val birthday = card.inputDataView.birthday
        // The birthday keeps the era, the year within the era and the western year, and all three
        // must come from the one row picked.
        assertEquals(listOf(JapaneseEra.SHOWA, 64, 1989), listOf(birthday.era, birthday.jyear, birthday.year))
    }

    @Test
    fun takesOverChipDataReadEarlier() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A SerializableHolder passed as extraneous_chip_data makes the activity show the
        // extraneous chip fragment instead of the NFC flow, which is why no NFC feature or adapter
        // is set up here.
        val intent = Intent(context, ChipVerificationActivity::class.java)
            .putExtra("liquid_document_type", 1).putExtra("verification_method", 1)
            .putExtra("extraneous_chip_data", SerializableHolder())
        val activity = Robolectric.buildActivity(ChipVerificationActivity::class.java, intent).setup().get()
        // Idling lets the fragment commit and its presenter run, including the read that ends in
        // the fatal dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<ExtraneousChipVerificationFragment>().single()
        // The presenter's state keeps the object passed in the Intent as its request.
        assertTrue(screen.presenter.state().request is SerializableHolder)
        val card = activity.findViewById<ExtraneousChipDriverLicenseView>(R.id.liquid_chip_driver_license_view)!!
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals(View.VISIBLE, card.guideView.visibility)
        // The processor takes no raw chip data: the read ends in the fatal error dialog.
        val fatal = activity.supportFragmentManager.fragments.filterIsInstance<ChipFatalDialogFragment>().single()
        // The fatal dialog carries ERROR as its kind.
        assertEquals(ErrorKind.ERROR, fatal.type)
    }
}
