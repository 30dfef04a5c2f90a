package app.navigation

import android.content.Context
import com.pelsaria.mfc.Felica

/**
 * Whether the device has a usable FeliCa chip: the SDK's probe throws when it has none (and no
 * context means none).
 */
fun isFelicaAvailable(context: Context?): Boolean =
    context != null && runCatching { Felica.b(context) }.isSuccess
