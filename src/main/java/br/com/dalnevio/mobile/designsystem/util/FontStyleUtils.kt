/*
 * Applies a FontStyleModel to a TextView. A set font resource becomes the typeface, and a set size
 * is applied in sp units. A null model changes nothing.
 */
package br.com.dalnevio.mobile.designsystem.util

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import br.com.dalnevio.mobile.designsystem.model.FontStyleModel

object FontStyleUtils {

    fun configure(context: Context, fontStyle: FontStyleModel?, textView: TextView) {
        fontStyle?.font?.let { textView.typeface = ResourcesCompat.getFont(context, it) }
        fontStyle?.textSizeSp?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
    }
}
