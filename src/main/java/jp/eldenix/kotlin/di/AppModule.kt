/*
 * Static Dagger module for app-wide singletons that also pulls in DataModule's bindings. It
 * provides the lifecycle callbacks and one private SharedPreferences file per process graph.
 */
package jp.eldenix.kotlin.di

import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import jp.eldenix.kotlin.App
import jp.eldenix.kotlin.AppLifecycleCallbacks
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.data.di.DataModule

import kotlin.jvm.JvmStatic

@Module(includes = [
    DataModule::class])
object AppModule {

    /**
     * Always supplies the release callbacks, whatever the build.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideAppLifecycleCallbacks(): AppLifecycleCallbacks =
            ReleaseAppLifecycleCallbacks()

    /**
     * The file name comes from a string resource, so renaming it reads a different, empty
     * preferences file.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun providePreferences(app: App): SharedPreferences =
            app.getSharedPreferences(app.getString(R.string.prefs_name), Context.MODE_PRIVATE)
}
