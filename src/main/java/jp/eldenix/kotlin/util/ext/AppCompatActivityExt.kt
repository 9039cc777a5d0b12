/*
 * Activity extensions for hosting fragments in a container and for styling the window. Both
 * fragment helpers build a fragment from a lambda: setContentFragment reuses whatever already
 * fills the container, while changeContentFragment replaces it. transparentStatusBar draws content
 * behind a transparent status bar, using setWindowFlag to set or clear window flag bits.
 */
package jp.eldenix.kotlin.util.ext

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.WindowManager
import jp.eldenix.kotlin.R

fun FragmentActivity.setContentFragment(
  @IdRes containerViewId: Int,
  f: () -> Fragment
): Fragment? {
  val fragmentManager = supportFragmentManager
  val fragment = fragmentManager?.findFragmentById(containerViewId)
  // Returning the existing fragment skips the lambda and avoids adding a second copy when the
  // fragment manager has already restored one.
  if (fragment != null) {
    return fragment
  }
  val newFragment = f()
  fragmentManager
    ?.beginTransaction()
    ?.add(containerViewId, newFragment)
    ?.commit()
  return newFragment
}

fun FragmentActivity.changeContentFragment(
  @IdRes containerViewId: Int,
  f: () -> Fragment
): Fragment? {
  val fragmentManager = supportFragmentManager
  val fragment = fragmentManager?.findFragmentById(containerViewId)
  if (fragment != null && fragment == this) {
    return fragment
  }
  val newFragment = f()
  fragmentManager
    ?.beginTransaction()
    ?.replace(containerViewId, newFragment)
    ?.commit()
  return newFragment
}

fun FragmentActivity.transparentStatusBar() {
  // On API 19–20 only, the translucent flag is set; from API 21 it is cleared again below in
  // favour of a transparent colour.
  if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION_CODES.KITKAT_WATCH >= Build.VERSION.SDK_INT) {
    with(window) {
      setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true)
    }
  }
  if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
    with(window) {
      // Lets content lay out under the status bar while keeping insets stable.
      decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
  }
  if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
    with(window) {
      setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
      statusBarColor = Color.TRANSPARENT
    }
  }
}

fun FragmentActivity.gradientBackground(containerView: View) {
  containerView.background = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    // All eight radii are zero, so the corners stay square.
    cornerRadii = floatArrayOf(
      0F,
      0F,
      0F,
      0F,
      0F,
      0F,
      0F,
      0F)
    orientation = GradientDrawable.Orientation.TOP_BOTTOM
    colors = intArrayOf(
      ContextCompat.getColor(this@gradientBackground, R.color.bgGradientTop),
      ContextCompat.getColor(this@gradientBackground, R.color.bgGradientBottom))
  }
}

fun FragmentActivity.setWindowFlag(bits: Int, on: Boolean) {
  with(window) {
    val winParams = attributes
    if (on) {
      winParams.flags = winParams.flags or bits
    } else {
      winParams.flags = winParams.flags and bits.inv()
    }
    // Writing the params back makes the window apply them; e.g. flags 0b0101 with bits 0b0100
    // turned off gives 0b0001.
    attributes = winParams
  }
}
