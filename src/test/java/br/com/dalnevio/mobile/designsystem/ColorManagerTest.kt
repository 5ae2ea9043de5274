/*
 * Checks ColorManager's palette: the three-colour form derives dark and light variants from the
 * base colours, the seven-colour form keeps the colours it gets, and null entries fall back to the
 * theme's colour resources.
 */
package br.com.dalnevio.mobile.designsystem

import android.graphics.Color
import android.view.ContextThemeWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ColorManagerTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Resets the global palette so each test starts from the theme.
     */
    @After
    fun resetPalette() = ColorManager.setColorPalette(null, null, null)

    @Test
    fun basePaletteDerivesDarkAndLightColours() {
        ColorManager.setColorPalette(Color.rgb(0, 0, 200), Color.rgb(0, 200, 0), Color.RED)

        assertEquals(Color.rgb(0, 0, 200), ColorManager.getPrimaryColor(context))
        // brightness x0.7; saturation x0.36 with brightness raised (capped at 1)
        assertEquals(Color.rgb(0, 0, 140), ColorManager.getPrimaryColorDark(context))
        // Light: blue 200 has saturation 1 and brightness 0.78; raised brightness is capped at 1,
        // and saturation 0.36 at full brightness gives 255 times 0.64, rounded to 163.
        assertEquals(Color.rgb(163, 163, 255), ColorManager.getPrimaryColorLight(context))
        // Dark: 200 times 0.7 is 140.
        assertEquals(Color.rgb(0, 140, 0), ColorManager.getSecondaryColorDark(context))
        assertEquals(Color.rgb(163, 255, 163), ColorManager.getSecondaryColorLight(context))
        assertEquals(Color.RED, ColorManager.getAccentColor(context))
    }

    @Test
    fun fullPaletteIsKeptAsGivenAndNullsFallBackToTheTheme() {
        // Primary, dark and light are given outright; the four nulls leave the secondary colours
        // to the theme.
        ColorManager.setColorPalette(Color.BLUE, Color.BLACK, Color.WHITE, null, null, null, null)

        assertEquals(Color.BLUE, ColorManager.getPrimaryColor(context))
        assertEquals(Color.BLACK, ColorManager.getPrimaryColorDark(context))
        assertEquals(Color.WHITE, ColorManager.getPrimaryColorLight(context))
        assertEquals(context.getColor(R.color.colorSecondary), ColorManager.getSecondaryColor(context))

        ColorManager.setColorPalette(null, null, null)
        assertEquals(context.getColor(R.color.colorPrimary), ColorManager.getPrimaryColor(context))
        assertEquals(context.getColor(R.color.colorPrimaryDark), ColorManager.getPrimaryColorDark(context))
        assertEquals(context.getColor(R.color.grey_dalnevio), ColorManager.getGrayColor(context))
    }
}
