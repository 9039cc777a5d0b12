/*
 * Builds ViewModels for ViewModelProvider from a Dagger multibound map of providers keyed by
 * class, with entries contributed elsewhere using ViewModelKey.
 */
package jp.eldenix.kotlin.di

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory
@Inject
constructor(
        private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact class match is tried first.
        var creator = creators[modelClass]
        if (creator == null) {
            // As a fallback, the first entry whose key is a subclass of the requested class is
            // used. For example, asking for a base class yields a subclass's provider, and map
            // order decides when several keys match.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        // A class with no matching entry fails at once.
        creator ?: throw IllegalArgumentException("unknown model class " + modelClass)
        try {
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T
        } catch (e: Exception) {
            // Provider failures are rethrown unchecked and keep the original exception as the
            // cause.
            throw RuntimeException(e)
        }
    }
}
