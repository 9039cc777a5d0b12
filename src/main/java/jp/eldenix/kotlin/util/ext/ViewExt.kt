/*
 * Gives a view a left-to-right two-colour gradient whose top corners share one radius pair and
 * whose bottom corners share another.
 */
package jp.eldenix.kotlin.util.ext

import android.graphics.drawable.GradientDrawable
import android.view.View

fun View.setOvalHeaderBackground(
  topXRadius: Float,
  topYRadius: Float,
  bottomXRadius: Float,
  bottomYRadius: Float,
  startColor: Int,
  endColor: Int
) {
  background = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    // The x,y pairs go top-left, top-right, bottom-right, bottom-left, so both top corners get the
    // top radii.
    cornerRadii = floatArrayOf(
      topXRadius, topYRadius,
      topXRadius, topYRadius,
      bottomXRadius, bottomYRadius,
      bottomXRadius, bottomYRadius)
    orientation = GradientDrawable.Orientation.LEFT_RIGHT
    colors = intArrayOf(startColor, endColor)
  }
}
