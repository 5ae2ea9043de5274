/*
 * Carries optional text, colours, drawable, font style and initial checked state; every field
 * defaults to null.
 */
package br.com.dalnevio.mobile.designsystem.model

import android.graphics.drawable.Drawable

class ORCheckboxModel(
    val text: String? = null,
    val textColor: Int? = null,
    val drawable: Drawable? = null,
    val fontStyle: FontStyleModel? = null,
    val checkboxColor: Int? = null,
    val initialValue: Boolean? = null
)
