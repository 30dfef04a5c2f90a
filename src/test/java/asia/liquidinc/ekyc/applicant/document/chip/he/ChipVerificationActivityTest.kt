package asia.liquidinc.ekyc.applicant.document.chip.he

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import androidx.test.core.app.ApplicationProvider
import app.chip.ChipFatalDialogFragment
import app.chip.ErrorKind
import app.chip.JapaneseEra
import app.chip.ResultHolder2
import app.chip.SerializableHolder
import app.chip.TextPair
import asia.liquidinc.ekyc.applicant.document.chip.he.flow.InputAuthInfoDialogFragment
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
 * digits), and waits for the card with NFC foreground dispatch; back ends it with CANCEL. Chip data
 * read earlier is taken over without NFC.
 */
@RunWith(RobolectricTestRunner::class)
class ChipVerificationActivityTest {
    @Before
    fun setUp() {
        ResultHolder2.shared().result = TextPair("request-token", "http://127.0.0.1:9")
        ShadowNfcAdapter.setNfcHardwareExists(true)
    }

    @After
    fun tearDown() {
        ResultHolder2.shared().result = null
        ShadowNfcAdapter.reset()
    }

    private fun enterPin(activity: ChipVerificationActivity, row: View, pin: String) {
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(InputAuthInfoDialogFragment::class.java.name) as InputAuthInfoDialogFragment
        val alert = dialog.dialog as AlertDialog
        alert.findViewById<ChipDriverLicenseInputPinEditView>(R.id.chip_dialog_input_pin)!!.setInputFieldText(pin)
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensAndWaitsForTheCard() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        val intent = Intent(context, ChipVerificationActivity::class.java)
            .putExtra("liquid_document_type", 1).putExtra("verification_method", 1)
        val activity = Robolectric.buildActivity(ChipVerificationActivity::class.java, intent).setup().get()
        val card = activity.findViewById<ChipDriverLicenseView>(R.id.liquid_chip_driver_license_view)!!
        assertEquals(View.VISIBLE, card.explanationFirstView.visibility)

        card.nextButton.buttonLayoutView.performClick()
        assertEquals(View.VISIBLE, card.inputPinView.visibility)
        assertFalse(card.nextButton.buttonLayoutView.isEnabled)
        enterPin(activity, activity.findViewById<View>(R.id.chip_driver_license_pin1_layout)!!, "1234")
        enterPin(activity, activity.findViewById<View>(R.id.chip_driver_license_pin2_layout)!!, "567")
        assertEquals("", card.inputPinView.pin2View.getInputFieldText())
        assertFalse(card.nextButton.buttonLayoutView.isEnabled)
        enterPin(activity, activity.findViewById<View>(R.id.chip_driver_license_pin2_layout)!!, "5678")
        assertTrue(card.nextButton.buttonLayoutView.isEnabled)

        card.nextButton.buttonLayoutView.performClick()
        assertEquals(View.VISIBLE, card.readGuidelineView.visibility)
        card.nextButton.buttonLayoutView.performClick()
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
    fun takesTheBirthdayYearFromTheEraTable() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        val intent = Intent(context, ChipVerificationActivity::class.java)
            .putExtra("liquid_document_type", 2).putExtra("verification_method", 1)
        val activity = Robolectric.buildActivity(ChipVerificationActivity::class.java, intent).setup().get()
        val card = activity.findViewById<ChipMyNumberCardView>(R.id.liquid_chip_my_number_card_view)!!
        card.nextButton.buttonLayoutView.performClick()
        card.findViewById<View>(R.id.chip_my_number_birthday_layout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(InputAuthInfoDialogFragment::class.java.name) as InputAuthInfoDialogFragment
        val alert = dialog.dialog as AlertDialog
        // 1989 has two rows, the last year of Showa (64) and then Heisei 1: the first is Showa's.
        val years = alert.findViewById<NumberPicker>(R.id.chip_dialog_year_picker)!!
        years.value = years.displayedValues.indexOf("1989年")
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val birthday = card.inputDataView.birthday
        assertEquals(listOf(JapaneseEra.SHOWA, 64, 1989), listOf(birthday.era, birthday.jyear, birthday.year))
    }

    @Test
    fun takesOverChipDataReadEarlier() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, ChipVerificationActivity::class.java)
            .putExtra("liquid_document_type", 1).putExtra("verification_method", 1)
            .putExtra("extraneous_chip_data", SerializableHolder())
        val activity = Robolectric.buildActivity(ChipVerificationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<ExtraneousChipVerificationFragment>().single()
        assertTrue(screen.presenter.state().request is SerializableHolder)
        val card = activity.findViewById<ExtraneousChipDriverLicenseView>(R.id.liquid_chip_driver_license_view)!!
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals(View.VISIBLE, card.guideView.visibility)
        // The processor takes no raw chip data: the read ends in the fatal error dialog.
        val fatal = activity.supportFragmentManager.fragments.filterIsInstance<ChipFatalDialogFragment>().single()
        assertEquals(ErrorKind.ERROR, fatal.type)
    }
}
