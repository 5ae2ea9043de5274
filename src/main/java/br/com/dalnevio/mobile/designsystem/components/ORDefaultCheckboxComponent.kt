/*
 * Wraps an inflated CheckBox in a FrameLayout and styles it from an ORCheckboxModel. setComponent
 * stores the model, then applies text, text color, button drawable, ripple background, initial
 * checked state and font style in that order. Colors the model leaves null fall back to
 * ColorManager's primary colors, and a null text becomes an empty string. Without a model
 * drawable, a StateListDrawable shows a gradient square with a check icon when checked and a stock
 * drawable otherwise. Checked state and listeners pass straight through to the inner CheckBox.
 */
package br.com.dalnevio.mobile.designsystem.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import br.com.dalnevio.mobile.designsystem.ColorManager
import br.com.dalnevio.mobile.designsystem.R
import br.com.dalnevio.mobile.designsystem.databinding.DefaultCheckboxComponentBinding
import br.com.dalnevio.mobile.designsystem.model.FontStyleModel
import br.com.dalnevio.mobile.designsystem.model.ORCheckboxModel
import br.com.dalnevio.mobile.designsystem.util.BindingAdapter
import br.com.dalnevio.mobile.designsystem.util.DrawableHelper
import br.com.dalnevio.mobile.designsystem.util.FontStyleUtils
import kotlin.math.roundToInt

class ORDefaultCheckboxComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Null until the first setComponent call; every private setter reads it.
     */
    private var mCheckboxModel: ORCheckboxModel? = null

    private var mDefaultCheckboxComponent: DefaultCheckboxComponentBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.default_checkbox_component, this, true)

    /**
     * Setup checkbox model.
     *
     * @param model Model of checkbox button.
     */
    fun setComponent(model: ORCheckboxModel) {
        mCheckboxModel = model
        setText()
        setTextColor()
        setButtonDrawable()
        setButtonBackground()
        // If a checked-change listener is already registered, CompoundButton fires it here when
        // initialValue differs from the current state.
        setInitialValue()
        setFontStyle()
    }

    @Deprecated(message = "Use setComponent(model: ORCheckboxModel) instead", replaceWith = ReplaceWith("setComponent(ORCheckboxModel(text = text," +
            "textColor = textColor," +
            "drawable = drawable," +
            "fontStyle = fontStyle))"))
    /**
     * Packs the four arguments into a model and leaves every other ORCheckboxModel field at its
     * default.
     */
    fun setComponent(drawable: Drawable?, text: String?, textColor: Int?, fontStyle: FontStyleModel? = null) {
        setComponent(ORCheckboxModel(text = text,
                textColor = textColor,
                drawable = drawable,
                fontStyle = fontStyle))
    }

    /**
     * Returns the same binding as getBinding.
     */
    fun getComponent() = mDefaultCheckboxComponent

    /**
     * Invoke checkbox setChecked()
     * @param checked State to apply to the checkbox
     */
    fun setChecked(checked: Boolean) {
        mDefaultCheckboxComponent.defaultCheckboxComponent.isChecked = checked
    }

    /**
     * Invoke checkbox isChecked()
     */
    fun isChecked(): Boolean {
        return mDefaultCheckboxComponent.defaultCheckboxComponent.isChecked
    }

    /**
     * Invoke checkbox setOnClickListener()
     * @param listener Listener called when the checkbox is clicked.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        mDefaultCheckboxComponent.defaultCheckboxComponent.setOnClickListener(listener)
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        mDefaultCheckboxComponent.defaultCheckboxComponent.setOnCheckedChangeListener(listener)
    }

    private fun setInitialValue() {
        // A null initialValue leaves the checked state as it was.
        mCheckboxModel?.initialValue?.run { setChecked(this) }
    }

    private fun setText() {
        mDefaultCheckboxComponent.defaultCheckboxComponent.text = mCheckboxModel?.text ?: ""
    }

    private fun setTextColor() {
        // A null model color falls back to ColorManager's primary color, so the text color is
        // replaced on every setComponent call.
        val color = mCheckboxModel?.textColor ?: ColorManager.getPrimaryColor(context)
        mDefaultCheckboxComponent.defaultCheckboxComponent.setTextColor(ColorStateList.valueOf(color))
    }

    @Suppress("DEPRECATION")
    private fun getCheckboxRipple(): Drawable {
        // Uses the same color source as the checked fill, so the ripple follows a custom
        // checkboxColor.
        val colorRipple = mCheckboxModel?.checkboxColor ?: ColorManager.getPrimaryColor(context)
        return DrawableHelper.setupRipple(colorRipple)
    }

    @Suppress("DEPRECATION")
    private fun getCheckboxDrawable(): Drawable {
        val checkedColor = mCheckboxModel?.checkboxColor
        val stateListDrawable = StateListDrawable()
        val checkedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checked)
        val colorFrom = checkedColor ?: ColorManager.getPrimaryColor(context)
        // When checkboxColor is set, both gradient ends share it and the fill is flat; otherwise
        // it runs from primary to primary light.
        val colorTo = checkedColor ?: ColorManager.getPrimaryColorLight(context)
        val strokeCornerRadius = BindingAdapter.pxFromDp(context, 5F)
        // setSize takes ints, so the 24dp side is rounded to whole px, while the corner radius
        // keeps its fractional value.
        val strokeSize = BindingAdapter.pxFromDp(context, 24F).roundToInt()
        val uncheckedDrawable = ContextCompat.getDrawable(context, R.drawable.default_checkbox_unchecked)
        val gradientDrawable = DrawableHelper.setupRectangleGradientDrawable(
                backgroundColorFrom = colorFrom,
                backgroundColorTo = colorTo,
                strokeCornerRadius = strokeCornerRadius
        )
        gradientDrawable.setSize(strokeSize, strokeSize)
        // Layers draw in array order, so the check icon sits on top of the gradient square.
        val layerDrawable = LayerDrawable(arrayOf(gradientDrawable, checkedDrawable))
        stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), layerDrawable)
        // StateListDrawable uses the first entry that matches; the empty state set matches any
        // state, so the unchecked look is also the fallback.
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_checked), uncheckedDrawable)
        stateListDrawable.addState(intArrayOf(), uncheckedDrawable)
        return stateListDrawable
    }

    private fun setButtonBackground() {
        if (mCheckboxModel?.drawable != null) {
            // A custom drawable keeps the layout's background; the ripple is only added alongside
            // the built-in drawable.
            return
        }
        mDefaultCheckboxComponent.defaultCheckboxComponent.background = getCheckboxRipple()
    }

    private fun setButtonDrawable() {
        // A model drawable replaces the whole generated state list, both its checked and unchecked
        // looks.
        mDefaultCheckboxComponent.defaultCheckboxComponent.buttonDrawable = mCheckboxModel?.drawable ?: getCheckboxDrawable()
    }

    fun getBinding(): DefaultCheckboxComponentBinding {
        return mDefaultCheckboxComponent
    }

    private fun setFontStyle() {
        FontStyleUtils.configure(context, mCheckboxModel?.fontStyle, mDefaultCheckboxComponent.defaultCheckboxComponent)
    }
}
