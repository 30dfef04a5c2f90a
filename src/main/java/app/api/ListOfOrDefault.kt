package app.api

/** [xs] as a list, [default] standing in for each null. */
fun <T> listOfOrDefault(default: T, vararg xs: T?): List<T> = xs.map { it ?: default }
