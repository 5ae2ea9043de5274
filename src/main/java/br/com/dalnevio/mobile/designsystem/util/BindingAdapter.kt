/*
 * Converts dp to pixels by multiplying by display density: 8 dp at 2.0 gives 16.
 */
package br.com.dalnevio.mobile.designsystem.util

import android.content.Context

object BindingAdapter {

    fun pxFromDp(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }
}
