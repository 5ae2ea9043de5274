/*
 * Contract for text inputs: read text, set an error, clear it.
 */
package br.com.dalnevio.mobile.designsystem.components

interface IComponentEditText {
    fun getText(): CharSequence?
    fun setError(messageError: CharSequence?)
    fun clearError()
}
