/*
 * Hooks that App calls when the application is created and terminated.
 */
package jp.eldenix.kotlin

import android.app.Application

interface AppLifecycleCallbacks {
  fun onCreate(application: Application)
  fun onTerminate(application: Application)
}
