/*
 * Lambda-friendly LiveData helpers: observe wraps a function in an Observer, and switchMap
 * forwards values from whichever LiveData the latest input maps to.
 */
package jp.eldenix.kotlin.util.ext

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations

fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: (T) -> Unit) = observe(owner, Observer { observer(it as T) })

fun <X, Y> LiveData<X>.switchMap(func: (X) -> LiveData<Y>) = Transformations.switchMap(this) { func(it) }
