/*
 * Abstract FrameLayout base for text-field components. Subclasses supply the TextInputLayout, the
 * TextInputEditText and a CompoundButton used as the end icon, and this class drives those views.
 * setupComponent installs the focus and end-icon listeners and stores the model, which later
 * decides whether an error icon is shown and which icon comes back after an error is cleared. The
 * listeners given to setOnClickListener and setEndIcon are kept in fields, so setError and
 * clearError can swap the icon without losing them. Most calls act through the nullable children
 * and do nothing when a child is missing.
 */
package br.com.dalnevio.mobile.designsystem.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import br.com.dalnevio.mobile.designsystem.ColorManager
import br.com.dalnevio.mobile.designsystem.R
import br.com.dalnevio.mobile.designsystem.model.EditTextDefaultModel
import br.com.dalnevio.mobile.designsystem.model.InputTypeEnum
import br.com.dalnevio.mobile.designsystem.util.BindingAdapter

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

abstract class BaseComponentEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), IComponentEditText {

    /**
     * Null until setupComponent runs. While it is null, setError adds no error icon and clearError
     * passes a null drawable to setEndIcon, which hides the icon.
     */
    private var mModel: EditTextDefaultModel? = null

    /**
     * Used as the fallback when the end icon is toggled and no end-icon listener is set.
     */
    private var mOnViewClickListener: OnClickListener? = null
    /**
     * Reused by setError and clearError, so replacing the icon keeps the same callback.
     */
    private var mOnEndIconClickListener: OnEndIconClickListener? = null

    protected abstract fun getInputLayout(): TextInputLayout?
    protected abstract fun getEditText(): TextInputEditText?
    protected abstract fun getIconView(): CompoundButton?

    protected fun getEditTextModel() = mModel

    /**
     * The child views must already exist: focusOnEditText reads the first child, and the listeners
     * attach to whatever the abstract getters return at this moment.
     */
    internal fun setupComponent(editTextDefaultModel: EditTextDefaultModel) {
        focusOnEditText()
        changeDrawableByFocus()
        registerEndIconListeners()

        //assignModel
        mModel = editTextDefaultModel
    }

    override fun getText(): CharSequence? {
        return getEditText()?.text
    }

    /**
     * Only the two child views change; the FrameLayout's own enabled flag is not touched.
     */
    override fun setEnabled(enabled: Boolean) {
        getInputLayout()?.isEnabled = enabled
        getIconView()?.isEnabled = enabled
    }

    override fun isEnabled(): Boolean {
        // Reports true only when both views exist and are enabled, so a missing icon view makes
        // the component read as disabled.
        return getInputLayout()?.isEnabled == true && getIconView()?.isEnabled == true
    }

    override fun setOnClickListener(l: OnClickListener?) {
        mOnViewClickListener = l

        //assign listener on view
        getInputLayout()?.setOnClickListener(l)
        getEditText()?.setOnClickListener(l)
    }

    fun setEndIcon(drawable: Drawable?, onClickListener: OnEndIconClickListener?) {
        mOnEndIconClickListener = onClickListener

        val endIconSizePadding = getIconView()?.let {
            it.buttonDrawable = drawable

            if (it.buttonDrawable != null) {
                it.visibility = View.VISIBLE

                48f
            } else {
                it.visibility = View.GONE

                16f
            }
        } ?: 16f

        getEditText()?.let {
            // The right padding leaves 48dp for a visible icon and 16dp otherwise, including when
            // there is no icon view. The dp value is converted by BindingAdapter.pxFromDp.
            var paddingRight = BindingAdapter.pxFromDp(context, endIconSizePadding).toInt()

            it.setPadding(it.paddingLeft, it.paddingTop, paddingRight, it.paddingBottom)
        }
    }

    fun setEndIcon(drawableResource: Int, onClickListener: OnEndIconClickListener?) {
        setEndIcon(ContextCompat.getDrawable(context, drawableResource), onClickListener)
    }

    fun setInputType(inputType: Int) {
        getEditText()?.inputType = inputType
    }

    fun setInputType(inputType: InputTypeEnum) {
        setInputType(inputType.value)
    }

    fun setHint(text: CharSequence?) {
        getInputLayout()?.hint = text
    }

    fun setHintTextColor(colorState: ColorStateList?) {
        getInputLayout()?.defaultHintTextColor = colorState
    }

    fun setHelperText(text: CharSequence?) {
        getInputLayout()?.helperText = text
    }

    fun setText(text: CharSequence?) {
        getEditText()?.setText(text)
    }

    fun setMaxLength(maxLength: Int?) {
        // Replaces every existing input filter on the field; null leaves the length unlimited.
        getEditText()?.filters = maxLength?.let { arrayOf(InputFilter.LengthFilter(it)) } ?: arrayOf()
    }

    fun setCursorDrawable(drawable: Drawable?) {
        // A null drawable is replaced by a solid ColorDrawable in the palette's primary color.
        getEditText()?.setTextCursorDrawable(drawable ?: run {
            ColorDrawable(ColorManager.getPrimaryColor(context))
        })
    }

    override fun setError(messageError: CharSequence?) {
        // A null message is replaced by a single space, so a non-null error is always set and
        // hasError reports true even without a visible message.
        getInputLayout()?.error = messageError ?: " "

        // Swaps in the error icon but keeps the stored listener. clearError later restores the
        // model's own endIconDrawable.
        if (mModel?.showErrorIcon == true) {
            setEndIcon(R.drawable.ic_error, mOnEndIconClickListener)
        }

        getInputLayout()?.setHelperTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.drawable_edit_text_error
                )
            )
        )
    }

    override fun clearError() {
        getInputLayout()?.apply {
            error = null

            // Resets the helper text to dark_grey, undoing the error color applied in setError.
            setHelperTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@BaseComponentEditText.context,
                        R.color.dark_grey
                    )
                )
            )
        }

        // With no model or no endIconDrawable, this hides the icon and shrinks the padding to
        // 16dp.
        setEndIcon(mModel?.endIconDrawable, mOnEndIconClickListener)
    }

    fun hasError(): Boolean {
        // Stays true after any setError call until clearError runs.
        return getInputLayout()?.error != null
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        getEditText()?.addTextChangedListener(textWatcher)
    }

    fun getTextCharacterCount(): Int? {
        return getText()?.length
    }

    private fun focusOnEditText() {
        //focus by root view
        getChildAt(0).apply {
            // When the first child is the input layout itself, no forwarding listener is added.
            if (this == getInputLayout()) {
                return
            }

            // Focus arriving on the wrapping first child is passed on to the edit text.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    getEditText()?.requestFocus()
                }
            }
        }
    }

    private fun changeDrawableByFocus() {
        // This replaces any focus listener already on the edit text. Each focus change recolors
        // both the hint and the box stroke.
        getEditText()?.setOnFocusChangeListener { _, hasFocus ->
            val colorState = if (hasFocus) {
                ContextCompat.getColor(
                    context,
                    R.color.drawable_edit_text_default_focus_on
                )
            } else {
                ContextCompat.getColor(
                    context,
                    R.color.drawable_edit_text_default_focus_off
                )
            }

            ColorStateList.valueOf(colorState).also {
                setHintTextColor(it)
            }

            getInputLayout()?.setBoxStrokeColor(colorState)
        }
    }

    private fun registerEndIconListeners() {
        getIconView()?.setOnCheckedChangeListener { buttonView, isChecked ->
            getInputLayout()?.apply {
                // Focus is requested on every toggle. While an error is set, the toggle is not
                // reported to either listener.
                requestFocus()

                if (error != null) {
                    return@setOnCheckedChangeListener
                }
            }

            // The end-icon listener takes precedence, and the view click listener receives the tap
            // only when no end-icon listener is set.
            mOnEndIconClickListener?.let {
                it.onEndIconClick(buttonView, isChecked)
            } ?: run {
                mOnViewClickListener?.onClick(buttonView)
            }
        }
    }
    
    interface OnEndIconClickListener {
        fun onEndIconClick(view: View, checked: Boolean)
    }
}
