/*
 * Checks under Robolectric at xhdpi how the design system buttons apply a MainButtonModel: size,
 * background, text colour, enabled state and an icon placed before or after the text.
 * ORSecondaryButtonComponent is also checked for its outline built from the palette primary colour
 * or from a model colour. ColorManager's palette is global, so it is reset after each test.
 */
package br.com.dalnevio.mobile.designsystem

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.ContextThemeWrapper
import android.view.ViewGroup.LayoutParams
import br.com.dalnevio.mobile.designsystem.components.MainComponentButton
import br.com.dalnevio.mobile.designsystem.components.ORSecondaryButtonComponent
import br.com.dalnevio.mobile.designsystem.model.MainButtonModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ButtonComponentsTest {

    /**
     * The AppTheme wrapper lets the components resolve their theme attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Without this reset a palette set by one test would leak into the next.
     */
    @After
    fun resetPalette() = ColorManager.setColorPalette(null, null, null)

    @Test
    fun setButtonAppliesSizeBackgroundTextColourAndEnabledState() {
        val component = MainComponentButton(context)
        val button = component.getBinding().primaryButtonButton
        val drawable = ColorDrawable(Color.GREEN)
        val model = MainButtonModel(layoutWidthValue = 48f, backgroundColor = Color.RED,
            backgroundDrawable = drawable, text = "OK", textColor = Color.BLUE, isEnabled = false)

        component.setButton(model)
        assertEquals(96, button.layoutParams.width) // 48dp at density 2
        assertEquals(LayoutParams.WRAP_CONTENT, button.layoutParams.height)
        // A background drawable wins over the background colour given in the same model.
        assertSame(drawable, button.background)
        assertEquals(Color.BLUE, button.currentTextColor)
        assertFalse(button.isEnabled)

        component.isEnabled = true
        // Enabling the component writes back into the model it was given.
        assertTrue(model.isEnabled)

        component.setButton(MainButtonModel(layoutWidth = true, backgroundColor = Color.RED, isEnabled = true))
        assertEquals(LayoutParams.MATCH_PARENT, button.layoutParams.width)
        // Without a drawable, the background becomes a ColorDrawable of backgroundColor.
        assertEquals(Color.RED, (button.background as ColorDrawable).color)
    }

    @Test
    fun drawableIconGoesBeforeOrAfterTheText() {
        val component = MainComponentButton(context)
        val button = component.getBinding().primaryButtonButton

        // drawablePosition 1 puts the icon after the text: a space is appended and carries the
        // ImageSpan at index 2.
        component.setButton(MainButtonModel(layoutWidth = false, text = "OK", isEnabled = true,
            drawableIcon = R.drawable.ic_checked, drawablePosition = 1))
        var text = button.text as Spanned
        var span = text.getSpans(0, text.length, ImageSpan::class.java).single()
        assertEquals("OK ", text.toString())
        assertEquals(2, text.getSpanStart(span))

        // Without a position the icon goes first: the span sits on a leading space at index 0.
        component.setButton(MainButtonModel(layoutWidth = false, text = "OK", isEnabled = true,
            drawableIcon = R.drawable.ic_checked))
        text = button.text as Spanned
        span = text.getSpans(0, text.length, ImageSpan::class.java).single()
        assertEquals(" OK", text.toString())
        assertEquals(0, text.getSpanStart(span))
    }

    @Test
    fun secondaryButtonOutlinesInPaletteColoursAndBindsTheModelText() {
        ColorManager.setColorPalette(Color.rgb(0, 0, 200), null, null)
        val component = ORSecondaryButtonComponent(context)
        val button = component.getBinding().primaryButtonButton
        val model = MainButtonModel(layoutWidth = false, text = "Later", isEnabled = true)

        component.setButton(model)
        // The model is set as the binding's variable, so the button text comes from it.
        assertSame(model, component.getBinding().primaryButton)
        assertEquals("Later", button.text.toString())

        // The state list holds pressed, disabled and default drawables in that order; the pressed
        // one is wrapped in an InsetDrawable.
        val states = button.background as StateListDrawable
        val pressed = (states.getStateDrawable(0) as InsetDrawable).drawable as GradientDrawable
        val disabled = states.getStateDrawable(1) as GradientDrawable
        val default = states.getStateDrawable(2) as GradientDrawable
        // Pressed fill is the primary's light variant: rgb(0,0,200) at saturation 0.36 and full
        // brightness gives rgb(163,163,255).
        assertEquals(Color.rgb(163, 163, 255), shadowOf(pressed).lastSetColor)
        assertEquals(Color.rgb(0, 0, 200), shadowOf(pressed).strokeColor)
        // Default is transparent with a primary stroke, and disabled uses the grey stroke.
        assertEquals(Color.TRANSPARENT, shadowOf(default).lastSetColor)
        assertEquals(Color.rgb(0, 0, 200), shadowOf(default).strokeColor)
        val grey = context.getColor(R.color.grey_dalnevio)
        assertEquals(grey, shadowOf(disabled).strokeColor)

        assertEquals(Color.rgb(0, 0, 200), button.currentTextColor)
        // A negative state id means not enabled, so this reads the disabled text colour.
        assertEquals(grey, button.textColors.getColorForState(intArrayOf(-android.R.attr.state_enabled), 0))

        // a model colour replaces the palette for both stroke and pressed fill
        component.setButton(MainButtonModel(layoutWidth = false, backgroundColor = Color.RED, isEnabled = true))
        // Index 0 is the pressed drawable again, now built from the model's red.
        val custom = ((button.background as StateListDrawable).getStateDrawable(0) as InsetDrawable).drawable
        assertEquals(Color.RED, shadowOf(custom as GradientDrawable).lastSetColor)
        assertEquals(Color.RED, shadowOf(custom).strokeColor)
    }
}
