/*
 * Holds an app-wide, mutable color palette and answers color queries for the design system
 * components. Each getter returns the value set through setColorPalette when one is present, and
 * otherwise falls back to the current theme attribute or color resource. Dark and light variants
 * are derived in HSV space: dark lowers brightness, while light lowers saturation and raises
 * brightness. Light variants and the secondary dark color are derived on first use and cached in
 * the same fields that setColorPalette writes, so a cached theme value stays until the next
 * setColorPalette call replaces it.
 */
package br.com.dalnevio.mobile.designsystem

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

import androidx.core.content.ContextCompat

object ColorManager {

    /**
     * Null in any of these fields means the color is not set, so the matching getter reads the
     * theme instead.
     */
    private var mPrimaryColor: Int? = null
    private var mPrimaryColorDark: Int? = null
    private var mPrimaryColorLight: Int? = null

    private var mSecondaryColor: Int? = null
    private var mSecondaryColorDark: Int? = null
    private var mSecondaryColorLight: Int? = null

    private var mAccentColor: Int? = null

    private var mGrayColor: Int? = null

    /**
     * Keeps hue and saturation and multiplies the HSV value (brightness) by 0.7, so V 0.8 becomes
     * 0.56. A null input, or any throwable during conversion, yields null.
     */
    private fun getColorDark(color: Int?): Int? {
        if (color != null) {
            try {
                val hsv = floatArrayOf(0f, 0f, 0f)
                Color.colorToHSV(color, hsv)
                hsv[2] = (hsv[2] * 0.7).toFloat()
                return Color.HSVToColor(hsv)
            } catch (e: Throwable) {}
        }

        return null
    }

    private fun getColorDark(color: Int?, defaultColor: Int): Int {
        return getColorDark(color) ?: defaultColor
    }

    /**
     * Keeps hue, multiplies saturation by 0.36 and brightness by 1.28617, and caps brightness at
     * 1. For example, S 0.5 and V 0.5 become S 0.18 and V about 0.643, while V 0.8 would reach
     * about 1.029 and is clamped to 1.
     */
    private fun getColorDesaturate(color: Int?): Int? {
        if (color != null) {
            try {
                val hsv = floatArrayOf(0f, 0f, 0f)
                Color.colorToHSV(color, hsv)
                hsv[1] = (hsv[1] * 0.36).toFloat()
                hsv[2] = (hsv[2] * 1.28617).toFloat()
                if (hsv[2] > 1f) {
                    hsv[2] = 1f
                }
                return Color.HSVToColor(hsv)
            } catch (e: Throwable) {}
        }

        return null
    }

    private fun getColorDesaturate(color: Int?, defaultColor: Int): Int {
        return getColorDesaturate(color) ?: defaultColor
    }

    /**
     * Resolves the theme attribute to its resource id and then loads that color, so the attribute
     * must point at a color resource.
     */
    private fun getColorAttr(context: Context, attrId: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrId, typedValue, true)
        return ContextCompat.getColor(context, typedValue.resourceId)
    }

    internal fun getPrimaryColor(context: Context): Int {
        return mPrimaryColor ?: getColorAttr(context, R.attr.colorPrimary)
    }

    internal fun getPrimaryColorDark(context: Context): Int {
        return mPrimaryColorDark ?: getColorAttr(context, R.attr.colorPrimaryDark)
    }

    internal fun getPrimaryColorLight(context: Context): Int {
        // Derived from colorPrimary and stored in mPrimaryColorLight, so later calls skip the
        // theme lookup until setColorPalette overwrites the field.
        return mPrimaryColorLight ?: run {
            val color = getColorAttr(context, R.attr.colorPrimary)

            getColorDesaturate(color, color).apply {
                mPrimaryColorLight = this
            }
        }
    }

    internal fun getSecondaryColor(context: Context): Int {
        return mSecondaryColor ?: getColorAttr(context, R.attr.colorSecondary)
    }

    internal fun getSecondaryColorDark(context: Context): Int {
        // Unlike getPrimaryColorDark, which reads its own theme attribute, this value is computed
        // from colorSecondary and then cached.
        return mSecondaryColorDark ?: run {
            val color = getColorAttr(context, R.attr.colorSecondary)

            getColorDark(color, color).apply {
                mSecondaryColorDark = this
            }
        }
    }

    internal fun getSecondaryColorLight(context: Context): Int {
        return mSecondaryColorLight ?: run {
            val color = getColorAttr(context, R.attr.colorSecondary)

            getColorDesaturate(color, color).apply {
                mSecondaryColorLight = this
            }
        }
    }

    internal fun getAccentColor(context: Context): Int {
        return mAccentColor ?: getColorAttr(context, R.attr.colorAccent)
    }

    internal fun getGrayColor(context: Context): Int {
        return mGrayColor ?: context.getColor(R.color.grey_dalnevio)
    }

    fun setColorPalette(primaryColor: Int?,
                        primaryColorDark: Int?,
                        primaryColorLight: Int?,
                        secondaryColor: Int?,
                        secondaryColorDark: Int?,
                        secondaryColorLight: Int?,
                        accentColor: Int?) {

        mPrimaryColor = primaryColor
        mPrimaryColorDark = primaryColorDark
        mPrimaryColorLight = primaryColorLight

        mSecondaryColor = secondaryColor
        mSecondaryColorDark = secondaryColorDark
        mSecondaryColorLight = secondaryColorLight

        mAccentColor = accentColor
    }

    /**
     * Derives both variants from each base color. A null base gives null variants, so those
     * getters fall back to the theme-derived values.
     */
    fun setColorPalette(primaryColor: Int?,
                        secondaryColor: Int?,
                        accentColor: Int?) {

        setColorPalette(primaryColor,
            getColorDark(primaryColor),
            getColorDesaturate(primaryColor),
            secondaryColor,
            getColorDark(secondaryColor),
            getColorDesaturate(secondaryColor),
            accentColor)
    }
}
