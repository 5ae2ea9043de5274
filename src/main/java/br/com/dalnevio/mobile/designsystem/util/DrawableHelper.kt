/*
 * Builds drawables from plain colour and size values, returning a new object on every call.
 * setupRipple gives a ripple in one colour with no content or mask layer.
 * setupRectangleGradientDrawable gives a rectangle whose fill blends from the first colour at the
 * left to the second at the right. setupRectangleRoundedCornerStrokeDrawable gives a filled
 * rounded rectangle with a border.
 */
package br.com.dalnevio.mobile.designsystem.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

object DrawableHelper {

    fun setupRipple(color: Int): Drawable {
        return RippleDrawable(ColorStateList.valueOf(color), null, null)
    }

    fun setupRectangleGradientDrawable(backgroundColorFrom: Int,
                                       backgroundColorTo: Int,
                                       strokeCornerRadius: Float): GradientDrawable {
        return GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(backgroundColorFrom, backgroundColorTo)).apply {
            shape = GradientDrawable.RECTANGLE
            // GradientDrawable takes the radius in pixels, so a dp value must be converted first.
            cornerRadius = strokeCornerRadius
        }
    }

    /**
     * strokeSpace is the dash gap of the stroke; with a dash width of 0 the line stays solid.
     */
    fun setupRectangleRoundedCornerStrokeDrawable(fillColor: Int,
                                                  radius: Float,
                                                  stroke: Int,
                                                  strokeSpace: Int,
                                                  strokeColor: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(fillColor)
            // Width and gap are in pixels. The fill colour and the stroke colour are set
            // independently.
            setStroke(stroke, strokeColor, 0f, strokeSpace.toFloat())
        }
    }
}
