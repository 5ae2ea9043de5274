/*
 * Checks EditTextDefaultComponent under Robolectric at density 2: its end icon, a CheckBox
 * drawable, swaps to an error icon while an error is set and back afterwards; taps on it reach the
 * end-icon listener or the click listener, except during an error; and max length and enabled
 * state pass to the inner views. JUnit builds a new instance per test, so each test gets a fresh
 * field.
 */
package br.com.dalnevio.mobile.designsystem

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.CheckBox
import br.com.dalnevio.mobile.designsystem.components.BaseComponentEditText
import br.com.dalnevio.mobile.designsystem.components.EditTextDefaultComponent
import br.com.dalnevio.mobile.designsystem.model.EditTextDefaultModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class EditTextDefaultComponentTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val field = EditTextDefaultComponent(context)
    private val layout = field.requireViewById<TextInputLayout>(R.id.edit_text_default_input_layout)
    private val editText = field.requireViewById<TextInputEditText>(R.id.edit_text_default_edit_text)
    /**
     * The end icon is a CheckBox, so a tap toggles its checked state.
     */
    private val icon = field.requireViewById<CheckBox>(R.id.edit_text_default_icon)

    @Test
    fun errorShowsTheErrorIconAndClearErrorRestoresTheModelIcon() {
        val endIcon = ColorDrawable(Color.CYAN)
        field.setComponent(EditTextDefaultModel(showErrorIcon = true, endIconDrawable = endIcon))
        assertSame(endIcon, icon.buttonDrawable)
        assertEquals(View.VISIBLE, icon.visibility)
        assertEquals(96, editText.paddingRight) // 48dp at density 2

        field.setError("Invalid")
        assertTrue(field.hasError())
        assertEquals("Invalid", layout.error.toString())
        val errorIcon = icon.buttonDrawable as GradientDrawable
        // The error icon is a GradientDrawable tinted with the error colour resource.
        assertEquals(context.getColor(R.color.drawable_edit_text_error), errorIcon.color?.defaultColor)

        field.clearError()
        assertFalse(field.hasError())
        // clearError puts back the end icon from the model.
        assertSame(endIcon, icon.buttonDrawable)

        // no error icon asked and no end icon: a null message still marks the error, the icon stays hidden
        field.setComponent(EditTextDefaultModel())
        field.setError(null)
        // The null message becomes a single space.
        assertEquals(" ", layout.error.toString())
        field.clearError()
        assertEquals(View.GONE, icon.visibility)
        // Without an icon the right padding drops from 48dp to 16dp.
        assertEquals(32, editText.paddingRight) // 16dp
    }

    @Test
    fun endIconTapGoesToItsListenerOrToTheClickListenerButNotDuringAnError() {
        val taps = mutableListOf<Any>()
        field.setComponent(EditTextDefaultModel())
        field.setOnClickListener { taps.add(it) }
        field.setEndIcon(ColorDrawable(Color.CYAN), object : BaseComponentEditText.OnEndIconClickListener {
            override fun onEndIconClick(view: View, checked: Boolean) { taps.add(checked) }
        })

        icon.performClick()
        // The first tap checks the box, so the end-icon listener receives true.
        assertEquals(listOf<Any>(true), taps)

        field.setEndIcon(ColorDrawable(Color.CYAN), null)
        icon.performClick()
        // With a null end-icon listener, the tap goes to the click listener, which receives the
        // icon view.
        assertSame(icon, taps[1])

        field.setError("Invalid")
        icon.performClick()
        // While the error shows, the tap is dropped and the list stays at two.
        assertEquals(2, taps.size)

        // once the error is cleared, taps are delivered again
        field.clearError()
        icon.performClick()
        assertEquals(3, taps.size)
    }

    @Test
    fun maxLengthAndEnabledStateReachTheInnerViews() {
        field.setComponent(EditTextDefaultModel())
        field.setMaxLength(3)
        field.setText("abcdef")
        // The limit also cuts text set in code: six characters become three.
        assertEquals("abc", field.getText().toString())
        // null lifts the limit.
        field.setMaxLength(null)
        field.setText("abcdef")
        assertEquals("abcdef", field.getText().toString())

        field.isEnabled = false
        // Disabling the component disables both the input layout and the icon.
        assertFalse(layout.isEnabled)
        assertFalse(icon.isEnabled)
        assertFalse(field.isEnabled)
        field.isEnabled = true
        assertTrue(field.isEnabled)
    }
}
