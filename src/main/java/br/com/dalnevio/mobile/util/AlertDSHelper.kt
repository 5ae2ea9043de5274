/*
 * Builds a design-system dialog with an image, a title, a description, a checkbox and accept and
 * refusal buttons, and returns it unshown for the caller to show. The global ColorManager palette
 * is set from the activity's primary, secondary and accent colours before the layout is inflated.
 * The accept button is filled with the primary colour.
 */
package br.com.dalnevio.mobile.util

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import br.com.dalnevio.mobile.R
import br.com.dalnevio.mobile.designsystem.ColorManager
import br.com.dalnevio.mobile.designsystem.components.MainComponentButton
import br.com.dalnevio.mobile.designsystem.components.ORDefaultCheckboxComponent
import br.com.dalnevio.mobile.designsystem.components.ORSecondaryButtonComponent
import br.com.dalnevio.mobile.designsystem.model.MainButtonModel
import br.com.dalnevio.mobile.designsystem.model.ORCheckboxModel

/**
 * Dialogs built from the design-system components, in the app's palette.
 */
object AlertDSHelper {

    /**
     * Accept calls callback.accepted(); refusal calls callback.rememberLater(checkbox state).
     * Both dismiss the dialog.
     */
    fun createGeneric(activity: Activity,
                      title: String,
                      imageRes: Int,
                      description: String,
                      checkDescription: String,
                      acceptText: String,
                      refusalText: String,
                      callback: AlertHelper.ClientWithoutInvestmentProfileCallBack): AlertDialog {
        val primaryColor = ColorHelper.getColorPrimary(activity)
        ColorManager.setColorPalette(primaryColor,
            ColorHelper.getColorSecondary(activity),
            ContextCompat.getColor(activity, R.color.colorAccent))

        val view = LayoutInflater.from(activity).inflate(R.layout.alert_ds_generic, null)
        // The dialog is created before the buttons are set up so their click handlers can dismiss
        // it.
        val dialog = AlertDialog.Builder(activity).setView(view).create()

        // The !! calls throw if alert_ds_generic lacks one of these ids.
        view.findViewById<ImageView>(R.id.alert_ds_generic_image)!!.setImageResource(imageRes)
        view.findViewById<TextView>(R.id.alert_ds_generic_title)!!.text = title
        view.findViewById<TextView>(R.id.alert_ds_generic_description)!!.text = description

        val checkbox = view.findViewById<ORDefaultCheckboxComponent>(R.id.alert_ds_generic_check)!!
        // The label is the only value set here; the checkbox state is read later, when refusal is
        // tapped.
        checkbox.setComponent(ORCheckboxModel(text = checkDescription))

        view.findViewById<MainComponentButton>(R.id.alert_ds_generic_accept)!!.apply {
            val model = MainButtonModel(layoutWidth = true, backgroundColor = primaryColor, text = acceptText,
                textColor = Color.WHITE, isEnabled = true)
            setButton(model)
            // The binding rebinds its text from primaryButton once attached, so it must hold the model
            // (ORSecondaryButtonComponent does this itself).
            getBinding().primaryButton = model
            // The callback runs before dismiss, on each tap of the button.
            setOnClickListener {
                callback.accepted()
                dialog.dismiss()
            }
        }

        view.findViewById<ORSecondaryButtonComponent>(R.id.alert_ds_generic_refusal)!!.apply {
            // No colours are given here, unlike the accept button.
            setButton(MainButtonModel(layoutWidth = true, text = refusalText, isEnabled = true))
            setOnClickListener {
                // Passes the checkbox state at the moment of the tap, for example true if the user
                // ticked it before refusing.
                callback.rememberLater(checkbox.isChecked())
                dialog.dismiss()
            }
        }

        // The dialog is not shown yet; the caller must call show().
        return dialog
    }
}
