/*
 * Holds the settings a button component reads to set itself up, as mutable properties. By default
 * the button is enabled, has no colors, drawable, text, font or icon, and both size flags are
 * false. The no-argument constructor keeps those defaults so callers can assign fields one by one.
 * The two parameterized constructors share every argument except the first two. One fills the
 * layoutWidth and layoutHeight flags, the other fills the layoutWidthValue and layoutHeightValue
 * floats, and each leaves the other pair at its default.
 */
package br.com.dalnevio.mobile.designsystem.model

import android.graphics.drawable.Drawable

class MainButtonModel{

    var layoutWidth: Boolean? = false
    var layoutHeight: Boolean? = false
    var isEnabled: Boolean = true
    var backgroundColor: Int? = null
    var backgroundDrawable: Drawable? = null
    var text: String? = null
    var textColor: Int? = null
    var fontStyle: FontStyleModel? = null
    var drawableIcon: Int? = null
    var drawablePosition: Int? = null
    var layoutWidthValue: Float? = null
    var layoutHeightValue: Float? = null

    constructor()
    constructor(
        layoutWidth: Boolean? = false,
        layoutHeight: Boolean? = false,
        backgroundColor: Int? = null,
        backgroundDrawable: Drawable? = null,
        text: String? = null,
        textColor: Int? = null,
        fontStyle: FontStyleModel? = null,
        isEnabled: Boolean,
        drawableIcon: Int? = null,
        drawablePosition: Int? = null
    ) {
        this.backgroundColor = backgroundColor
        this.backgroundDrawable = backgroundDrawable
        // isEnabled is the only argument without a default in both constructors, so every
        // parameterized call must pass it.
        this.isEnabled = isEnabled
        this.layoutWidth = layoutWidth
        this.layoutHeight = layoutHeight
        this.text = text
        this.textColor = textColor
        this.fontStyle = fontStyle
        this.drawableIcon = drawableIcon
        this.drawablePosition = drawablePosition
    }

    constructor(
        layoutWidthValue: Float? = null,
        layoutHeightValue: Float? = null,
        backgroundColor: Int? = null,
        backgroundDrawable: Drawable? = null,
        text: String? = null,
        textColor: Int? = null,
        fontStyle: FontStyleModel? = null,
        isEnabled: Boolean,
        drawableIcon: Int? = null,
        drawablePosition: Int? = null
    ) {
        this.backgroundColor = backgroundColor
        this.backgroundDrawable = backgroundDrawable
        this.isEnabled = isEnabled
        this.layoutWidthValue = layoutWidthValue
        this.layoutHeightValue = layoutHeightValue
        this.text = text
        this.textColor = textColor
        this.fontStyle = fontStyle
        this.drawableIcon = drawableIcon
        this.drawablePosition = drawablePosition
    }

}
