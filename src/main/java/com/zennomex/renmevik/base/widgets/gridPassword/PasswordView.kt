/*
 * Declares what a grid password input offers: reading, setting, appending, deleting and clearing
 * its text, choosing a PasswordType and visibility, and registering a change listener.
 */
package com.zennomex.renmevik.base.widgets.gridPassword

import com.zennomex.renmevik.base.widgets.PasswordType

interface PasswordView {

	fun setOnPasswordChangedListener(listener: GridPasswordView.OnPasswordChangedListener)

	fun getPassWord(): String

	fun setPassword(password: String)

	fun setPasswordType(passwordType: PasswordType)

	fun setPasswordVisibility(visible: Boolean)

	fun togglePasswordVisibility()

	fun clearPassword()

	fun appendPassword(password: String)

	fun deletePassword()
}
