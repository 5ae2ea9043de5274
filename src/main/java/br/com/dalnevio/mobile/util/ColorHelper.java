/*
 * Reads colours from the context's theme attributes and derives a paler primary variant from them;
 * the status bar method sets a window colour directly.
 */
package br.com.dalnevio.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import br.com.dalnevio.mobile.R;

/**
 * Colours of the firm's theme, read from the context's theme attributes.
 */
public class ColorHelper {

    private static int getColorAttr(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, typedValue.resourceId names the colour resource, so each
        // attribute here must point at a colour resource rather than hold a literal colour.
        context.getTheme().resolveAttribute(attrId, typedValue, true);
        return ContextCompat.getColor(context, typedValue.resourceId);
    }

    public static int getColorPrimary(Context context) {
        return getColorAttr(context, R.attr.colorPrimary);
    }

    public static int getColorPrimaryDark(Context context) {
        return getColorAttr(context, R.attr.colorPrimaryDark);
    }

    public static int getColorSecondary(Context context) {
        return getColorAttr(context, R.attr.colorSecondary);
    }

    /** The primary colour with a third of its saturation and more brightness, for banners. */
    public static int getColorPrimaryLightDesaturate(Context context) {
        float[] hsv = new float[3];
        Color.colorToHSV(getColorPrimary(context), hsv);
        // Saturation is multiplied by 0.36 and brightness by 1.28617, capped at 1: primary
        // rgb(0,0,200) is HSV (240, 1, 0.784), becomes (240, 0.36, 1), which is rgb(163,163,255).
        hsv[1] = hsv[1] * 0.36f;
        hsv[2] = Math.min(1f, hsv[2] * 1.28617f);
        return Color.HSVToColor(hsv);
    }

    public static void changeStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
