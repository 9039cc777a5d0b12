/*
 * Application lifecycle hooks that start Crashlytics crash reporting through Fabric and turn on
 * vector drawables from resources at creation. Termination does nothing.
 */
package jp.eldenix.kotlin.di

import android.app.Application
import android.support.v7.app.AppCompatDelegate

import com.crashlytics.android.Crashlytics

import io.fabric.sdk.android.Fabric

import jp.eldenix.kotlin.AppLifecycleCallbacks

class ReleaseAppLifecycleCallbacks : AppLifecycleCallbacks {

    override fun onCreate(application: Application) {
        Fabric.with(application, Crashlytics())
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onTerminate(application: Application) = Unit
}
