/*
 * Measures itself with the width spec passed for both dimensions.
 */
package jp.eldenix.kotlin.util

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * An ImageView as tall as it is wide.
 */
class SquareImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height spec makes the height follow the width: a cell
        // 120px wide measures 120px tall, and the given height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
