/*
 * Pairs a ViewModel class with the lambda that builds it from CreationExtras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class Initializer<T : ViewModel>(
    val clazz: Class<T>,
    val factory: (CreationExtras) -> T
)
