/*
 * Sets up the application process: Dagger builds the component from this instance, and creation
 * and termination are forwarded to the injected lifecycle callbacks.
 */
package jp.eldenix.kotlin

import android.content.Context
import android.support.multidex.MultiDex

import dagger.android.support.DaggerApplication

import javax.inject.Inject

import jp.eldenix.kotlin.di.AppComponent
import jp.eldenix.kotlin.di.applyAutoInjector
import jp.eldenix.kotlin.di.DaggerAppComponent

class App : DaggerApplication() {

  @Inject
  lateinit var appLifecycleCallbacks: AppLifecycleCallbacks

  override fun applicationInjector(): AppComponent =
      DaggerAppComponent.builder()
          .application(this)
          .build()

  override fun onCreate() {
    super.onCreate()
    applyAutoInjector()

    // The lateinit field is set by the injection inside super.onCreate, so this call must come
    // after it.
    appLifecycleCallbacks.onCreate(this)

    // We can retrieve all of the SMS application hashes for the application.
    AppSignatureHelper(this).getAppSignatures()
  }

  override fun onTerminate() {
    appLifecycleCallbacks.onTerminate(this)
    super.onTerminate()
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // Installs the secondary dex files as soon as the base context exists, before other app code
    // runs.
    MultiDex.install(this)
  }
}
