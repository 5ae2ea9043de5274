/*
 * Maps three input kinds to Android InputType bits; PASSWORD ORs the text class with the password
 * variation.
 */
package br.com.dalnevio.mobile.designsystem.model

import android.text.InputType

enum class InputTypeEnum(val value: Int) {
    TEXT(InputType.TYPE_CLASS_TEXT),
    NUMBER(InputType.TYPE_CLASS_NUMBER),
    PASSWORD(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
}
