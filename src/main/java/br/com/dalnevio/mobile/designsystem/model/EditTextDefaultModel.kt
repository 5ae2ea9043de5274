/*
 * Holds an optional error-icon flag and end-icon drawable, both null by default.
 */
package br.com.dalnevio.mobile.designsystem.model

import android.graphics.drawable.Drawable

class EditTextDefaultModel(
    val showErrorIcon: Boolean? = null,
    val endIconDrawable: Drawable? = null
)
