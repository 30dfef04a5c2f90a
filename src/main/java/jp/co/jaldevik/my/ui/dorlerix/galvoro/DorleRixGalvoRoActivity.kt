/*
 * Hosts the help desk screen by composing GalvoRoContent inside GalvoRoActivityBase; this activity
 * keeps no state of its own.
 */
package jp.co.jaldevik.my.ui.dorlerix.galvoro

import androidx.compose.runtime.Composable
import app.galvoro.GalvoRoActivityBase
import app.ui.GalvoRoContent

/**
 * The code payment's help desk for a member whose OTP can not be used, opened from the OTP
 * destination screen: the desk's phone number, which opens the dialler.
 */
class DorleRixGalvoRoActivity : GalvoRoActivityBase() {

    @Composable
    override fun Content() {
        GalvoRoContent()
    }
}
