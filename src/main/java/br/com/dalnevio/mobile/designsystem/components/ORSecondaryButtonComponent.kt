/*
 * Builds an outlined secondary button on top of MainComponentButton. Its background is a state
 * list of rounded, stroked rectangles, and its text color is a color list; both are chosen by the
 * enabled and pressed states. A color passed to either builder replaces the primary color from
 * ColorManager, and gray marks the disabled state. setButton lets the base class apply the model
 * first, then pushes the model into the binding and flushes it.
 */
package br.com.dalnevio.mobile.designsystem.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet

import br.com.dalnevio.mobile.designsystem.ColorManager
import br.com.dalnevio.mobile.designsystem.R
import br.com.dalnevio.mobile.designsystem.model.MainButtonModel
import br.com.dalnevio.mobile.designsystem.util.BindingAdapter
import br.com.dalnevio.mobile.designsystem.util.DrawableHelper

/**
 * Custom secondary button widget component
 *
 */
class ORSecondaryButtonComponent : MainComponentButton {
    // Context Constructors
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle)

    override fun setButton(mainButtonModel: MainButtonModel) {
        super.setButton(mainButtonModel)

        // Pushes the model into the data binding. executePendingBindings applies it at once
        // instead of on the next frame, so the view already shows the model when setButton
        // returns.
        buttonBinding.setPrimaryButton(mainButtonModel)
        buttonBinding.executePendingBindings()
    }

    override fun getButtonDrawable(buttonColor: Int?): Drawable {
        val buttonDrawable = StateListDrawable()
        // stroke, space and strokeSpace are cut to whole pixels by toInt, while radius stays a
        // Float; the inputs given are 1, 24, 0.5 and 1.
        val stroke = BindingAdapter.pxFromDp(context, 1f).toInt()
        val radius = BindingAdapter.pxFromDp(context, 24f)
        val space = BindingAdapter.pxFromDp(context, 0.5f).toInt()
        val strokeSpace = BindingAdapter.pxFromDp(context, 1f).toInt()

        // With a custom buttonColor, both the outline and the pressed fill use that color, so a
        // pressed button turns solid in it. Without one, the outline is the primary color and the
        // pressed fill is its light variant.
        val colorPrimary: Int = buttonColor ?: ColorManager.getPrimaryColor(context)
        val colorDisable: Int = ColorManager.getGrayColor(context)
        val colorPressed: Int = buttonColor ?: ColorManager.getPrimaryColorLight(context)
        // The transparent fill leaves the default and disabled states as outline only.
        val colorDefault: Int = context.getColor(R.color.transparent)
        val defaultDrawable: GradientDrawable = DrawableHelper
            .setupRectangleRoundedCornerStrokeDrawable(
                colorDefault,
                radius,
                stroke,
                strokeSpace,
                colorPrimary
            )
        val pressedDrawable: GradientDrawable = DrawableHelper
            .setupRectangleRoundedCornerStrokeDrawable(
                colorPressed,
                radius,
                stroke,
                strokeSpace,
                colorPrimary
            )

        // Insets the pressed shape by space on the left, right and bottom, but not on the top.
        val pressedDrawableSpace = InsetDrawable(pressedDrawable, space, 0, space, space)
        val disableDrawable: GradientDrawable = DrawableHelper
            .setupRectangleRoundedCornerStrokeDrawable(
                colorDefault,
                radius,
                stroke,
                strokeSpace,
                colorDisable
            )

        // StateListDrawable uses the first entry that matches, so pressed is tested before
        // disabled. The empty catch-all set must be added last, or it would hide the entries after
        // it.
        buttonDrawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            pressedDrawableSpace
        )
        buttonDrawable.addState(
            intArrayOf(-android.R.attr.state_enabled),
            disableDrawable
        )
        buttonDrawable.addState(intArrayOf(), defaultDrawable)

        return buttonDrawable
    }

    override fun getButtonTextColor(textColor: Int?): ColorStateList {
        // Colors
        val colorPrimary: Int = textColor ?: ColorManager.getPrimaryColor(context)
        val colorDisable: Int = ColorManager.getGrayColor(context)

        // The disabled entry comes before the empty set, which matches every state; swapping them
        // would give disabled text colorPrimary.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf()
        )

        val colors = intArrayOf(
            colorDisable,
            colorPrimary
        )

        return ColorStateList(states, colors)
    }
}
