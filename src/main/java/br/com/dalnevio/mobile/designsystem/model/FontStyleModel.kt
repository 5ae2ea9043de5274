package br.com.dalnevio.mobile.designsystem.model

import androidx.annotation.FontRes

/**
 * Font and size applied by FontStyleUtils; a null field leaves the view's own value.
 */
class FontStyleModel(
    @FontRes val font: Int? = null,
    val textSizeSp: Float? = null
)
