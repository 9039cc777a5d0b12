/*
 * Hooks dagger-android into the app's activity and fragment lifecycles so that screens need no
 * inject call of their own. One application-wide callback sends each created activity to
 * handleActivity. That function injects the activity when it qualifies. For support activities it
 * also attaches a fragment callback that injects qualifying fragments as they are created.
 */
package jp.eldenix.kotlin.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager

import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

import jp.eldenix.kotlin.App

/**
 * Injects each activity that is Injectable or HasSupportFragmentInjector as it is created, and each
 * support fragment that is Injectable, before their bodies read injected fields.
 */
fun App.applyAutoInjector() = registerActivityLifecycleCallbacks(
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })

private fun handleActivity(activity: Activity) {
    // Activities that are HasSupportFragmentInjector are injected even when not Injectable,
    // because their fragment injector field must be filled before their fragments ask for it.
    if (activity is Injectable || activity is HasSupportFragmentInjector) {
        AndroidInjection.inject(activity)
    }
    if (activity is FragmentActivity) {
        // The trailing true makes this callback recursive, so fragments nested in child fragment
        // managers are injected as well.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                        if (f is Injectable) {
                            AndroidSupportInjection.inject(f)
                        }
                    }
                }, true)
    }
}
