/*
 * ViewModelProvider.Factory that runs the factory of the Initializer whose class equals the
 * requested one, passing the extras; if several match, the last wins, and no match throws
 * IllegalArgumentException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("UNCHECKED_CAST")
class InitializerFactory(vararg val initializers: Initializer<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(clazz: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        initializers.forEach {
            if (it.clazz == clazz) {
                viewModel = it.factory(extras) as? ViewModel
            }
        }

        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ${clazz.name}")
        }

        return viewModel as T
    }
}
