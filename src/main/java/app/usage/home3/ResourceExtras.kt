package app.usage.home3

import android.os.Parcelable
import app.auth.state.Resource
import app.auth.state.data

/** The loaded value, as an intent extra carries it; null while the part is not loaded. */
fun <T : Parcelable?> Resource<T>.toExtra(): T? = data
