package br.com.dalnevio.mobile.designsystem.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton

import br.com.dalnevio.mobile.designsystem.R
import br.com.dalnevio.mobile.designsystem.model.EditTextDefaultModel

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Default text field: an outlined TextInputLayout with a checkable end icon over it.
 */
class EditTextDefaultComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseComponentEditText(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.edit_text_default_component, this, true)
    }

    override fun getInputLayout(): TextInputLayout? = findViewById(R.id.edit_text_default_input_layout)

    override fun getEditText(): TextInputEditText? = findViewById(R.id.edit_text_default_edit_text)

    override fun getIconView(): CompoundButton? = findViewById(R.id.edit_text_default_icon)

    /**
     * Shows the model's end icon; an end-icon listener is given afterwards through setEndIcon.
     */
    fun setComponent(model: EditTextDefaultModel) {
        setupComponent(model)
        setEndIcon(model.endIconDrawable, null)
    }
}
