/*
 * Robolectric tests for the design-system checkbox component. Applying a model should set the
 * label, the text colour, the checked state, a ripple background and the fill of the button's
 * checked state, and the deprecated drawable-based setter should install the given drawable as-is.
 * ColorManager's palette is global, so the first test sets a primary colour before building the
 * component and the @After hook clears it, keeping the tests independent of their run order.
 */
package br.com.dalnevio.mobile.designsystem

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.view.ContextThemeWrapper
import br.com.dalnevio.mobile.designsystem.components.ORDefaultCheckboxComponent
import br.com.dalnevio.mobile.designsystem.model.ORCheckboxModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ORDefaultCheckboxComponentTest {

    /**
     * Wraps the test application in AppTheme so the component inflates with that theme's
     * attributes rather than the bare application theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Runs after every test and nulls all three palette slots, so a colour set by one test cannot
     * change the colours expected in another.
     */
    @After
    fun resetPalette() = ColorManager.setColorPalette(null, null, null)

    /**
     * Looks up the drawable for the checked state in the button's StateListDrawable and returns
     * its first layer, whose colors array holds the start and end of the fill; each cast throws
     * ClassCastException if the button is built from other drawable types.
     */
    private fun checkedFill(component: ORDefaultCheckboxComponent): GradientDrawable {
        val states = component.getBinding().defaultCheckboxComponent.buttonDrawable as StateListDrawable
        val checked = states.getStateDrawable(states.findStateDrawableIndex(intArrayOf(android.R.attr.state_checked)))
        return (checked as LayerDrawable).getDrawable(0) as GradientDrawable
    }

    @Test
    fun modelSetsTextColoursInitialValueAndGradientCheckbox() {
        // Set before the component is constructed; the assertions below expect this blue as the
        // text colour and as the first fill stop, with a paler blue as the second stop.
        ColorManager.setColorPalette(Color.rgb(0, 0, 200), null, null)
        val component = ORDefaultCheckboxComponent(context)
        val checkBox = component.getBinding().defaultCheckboxComponent
        // Counts listener calls, so the assertion below can require that setting an initial value
        // of true fires the listener exactly once.
        var changes = 0
        component.setOnCheckedChangeListener { _, _ -> changes++ }

        component.setComponent(ORCheckboxModel(text = "Remember later", initialValue = true))
        assertEquals("Remember later", checkBox.text.toString())
        assertEquals(Color.rgb(0, 0, 200), checkBox.currentTextColor)
        assertTrue(component.isChecked())
        assertEquals(1, changes)
        assertTrue(checkBox.background is RippleDrawable)
        assertArrayEquals(intArrayOf(Color.rgb(0, 0, 200), Color.rgb(163, 163, 255)), checkedFill(component).colors)

        // a checkbox colour fills flat; a null initial value keeps the checked state
        component.setComponent(ORCheckboxModel(textColor = Color.RED, checkboxColor = Color.GREEN))
        assertEquals(Color.RED, checkBox.currentTextColor)
        assertTrue(component.isChecked())
        assertArrayEquals(intArrayOf(Color.GREEN, Color.GREEN), checkedFill(component).colors)
    }

    @Test
    @Suppress("DEPRECATION")
    fun deprecatedSetComponentUsesTheCustomDrawableAndKeepsTheBackground() {
        val component = ORDefaultCheckboxComponent(context)
        val checkBox = component.getBinding().defaultCheckboxComponent
        // Captured before the deprecated call so the assertion can require the very same
        // background object afterwards, not merely an equal one.
        val background = checkBox.background
        val drawable = ColorDrawable(Color.MAGENTA)

        component.setComponent(drawable, "Accept", Color.BLACK)
        assertSame(drawable, checkBox.buttonDrawable)
        assertSame(background, checkBox.background)
        assertEquals("Accept", checkBox.text.toString())
        assertEquals(Color.BLACK, checkBox.currentTextColor)
        // The deprecated setter takes no initial value, so the box keeps its unchecked default.
        assertFalse(component.isChecked())
    }
}
