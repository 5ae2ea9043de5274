/*
 * Wraps an inflated button layout in a FrameLayout and restyles its inner button from a
 * MainButtonModel. setButton stores the model, then applies size, background, font, text color,
 * text, icon and enabled state in that order. setText and setEnabled keep the stored model in step
 * with the inner button. Subclasses can swap the binding and change how a color becomes a text
 * color list or a background drawable.
 */
package br.com.dalnevio.mobile.designsystem.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import br.com.dalnevio.mobile.designsystem.R
import br.com.dalnevio.mobile.designsystem.databinding.MainButtonBinding
import br.com.dalnevio.mobile.designsystem.model.MainButtonModel
import br.com.dalnevio.mobile.designsystem.util.BindingAdapter
import br.com.dalnevio.mobile.designsystem.util.FontStyleUtils

open class MainComponentButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToRoot true, so the layout root becomes a child of this FrameLayout;
     * every later call reaches the inner button through this binding.
     */
    protected open var buttonBinding: MainButtonBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.main_button, this, true
    )
    protected var mainButtonModel: MainButtonModel? = null

    open fun setButton(mainButtonModel: MainButtonModel) {
        this.mainButtonModel = mainButtonModel

        setButtonLayoutParams()
        setBackground()
        setFontStyle()
        setTextColor()

        // Text must come before the icon because setDrawableIcon rebuilds the button text from
        // mainButtonModel.text; a null text is written back to the model as an empty string.
        setText(mainButtonModel.text ?: "")
        setDrawableIcon()
        isEnabled = mainButtonModel.isEnabled
    }

    /**
     * The listener goes on the inner button, so it fires only for taps that reach
     * primaryButtonButton.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        buttonBinding.primaryButtonButton.setOnClickListener(onClickListener)
    }

    /**
     * super is not called, so the container's own enabled flag never changes; isEnabled reads the
     * state back from the inner button.
     */
    override fun setEnabled(enabled: Boolean) {
        mainButtonModel?.isEnabled = enabled
        buttonBinding.primaryButtonButton.isEnabled = enabled
    }

    override fun isEnabled(): Boolean {
        return buttonBinding.primaryButtonButton.isEnabled
    }

    fun setText(text: String) {
        mainButtonModel?.text = text
        buttonBinding.primaryButton?.text = text
        buttonBinding.primaryButtonButton.text = text
    }

    private fun setTextColor() {
        // A null model color yields null here, and the early return keeps the text color the
        // layout already gave the button.
        val textColor = getButtonTextColor(mainButtonModel?.textColor) ?: return
        buttonBinding.primaryButtonButton.setTextColor(textColor)
    }

    fun getBinding(): MainButtonBinding {
        return buttonBinding
    }

    protected open fun getButtonTextColor(textColor: Int?): ColorStateList? {
        return textColor?.let { ColorStateList.valueOf(it) }
    }

    protected open fun getButtonDrawable(@ColorInt buttonColor: Int?): Drawable? {
        return buttonColor?.let {
            ColorDrawable(it)
        }
    }

    private fun setButtonLayoutParams() {
        // The root's LayoutParams object is edited and then assigned to the inner button, so both
        // views share one instance.
        val layoutParams = buttonBinding.root.layoutParams

        // An explicit dp value wins over the flag and is truncated to whole px by toInt; otherwise
        // true gives MATCH_PARENT, and false or null gives WRAP_CONTENT. Height below follows the
        // same rule.
        if (mainButtonModel?.layoutWidthValue != null) {
            layoutParams.width = BindingAdapter.pxFromDp(context, mainButtonModel?.layoutWidthValue ?: 0F).toInt()
        } else {
            layoutParams.width = if (mainButtonModel?.layoutWidth == true) {
                LayoutParams.MATCH_PARENT
            } else {
                LayoutParams.WRAP_CONTENT
            }
        }

        if (mainButtonModel?.layoutHeightValue != null) {
            layoutParams.height = BindingAdapter.pxFromDp(context, mainButtonModel?.layoutHeightValue ?: 0F).toInt()
        } else {
            layoutParams.height = if (mainButtonModel?.layoutHeight == true) {
                LayoutParams.MATCH_PARENT
            } else {
                LayoutParams.WRAP_CONTENT
            }
        }

        buttonBinding.primaryButtonButton.layoutParams = layoutParams
    }

    private fun setBackground() {
        // With neither backgroundDrawable nor backgroundColor set, the layout's own background
        // stays.
        if (mainButtonModel?.backgroundDrawable != null) {
            buttonBinding.primaryButtonButton.background = mainButtonModel?.backgroundDrawable
        } else {
            getButtonDrawable(mainButtonModel?.backgroundColor)?.let {
                buttonBinding.primaryButtonButton.background = it
            }
        }
    }

    private fun setFontStyle() {
        FontStyleUtils.configure(context, mainButtonModel?.fontStyle, buttonBinding.primaryButtonButton)
    }

    private fun setDrawableIcon() {
        val drawableIcon = mainButtonModel?.drawableIcon ?: return
        var length = 1

        // Position 1 places the icon after the text, anything else before it
        val builder = if (mainButtonModel?.drawablePosition == 1) {
            val text = mainButtonModel?.text
            // Builds text plus space_end and records the full length, so the span covers the last
            // character; for text "OK" and a two-character space_end, length is 4 and the span is
            // [3, 4).
            SpannableStringBuilder(text).append(SpannableString(context.getText(R.string.space_end)))
                    .also { length = it.length }
        } else {
            // Builds space_start plus text; length stays 1, so the span covers [0, 1).
            val space = context.getText(R.string.space_start)
            SpannableStringBuilder(space).append(SpannableString(mainButtonModel?.text))
        }

        val imageSpan = ImageSpan(context, drawableIcon, DynamicDrawableSpan.ALIGN_BOTTOM)
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span; this text
        // replaces what setText put on the inner button.
        builder.setSpan(imageSpan, length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        buttonBinding.primaryButtonButton.text = builder
    }

}
