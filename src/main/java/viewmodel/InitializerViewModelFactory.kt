/*
 * Creates view models from the ViewModelInitializer pairs given to the constructor, matching the
 * requested class exactly and passing the creation extras to each matching lambda.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

public class InitializerViewModelFactory(vararg initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

    val initializers: Array<out ViewModelInitializer<*>> = initializers
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null

        // the last initializer registered for the class wins
        initializers.forEach { initializer ->
            if (initializer.clazz == modelClass) {
                // Every matching initializer runs, because forEach doesn't stop at the first
                // match.
                viewModel = initializer.initializer(extras) as? T
            }
        }

        // If no initializer matches, this throws IllegalArgumentException naming the class.
        return viewModel ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

    /**
     * Extras are required, so the one-argument form always throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }
}
