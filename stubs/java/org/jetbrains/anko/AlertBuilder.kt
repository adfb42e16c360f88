// Stand-in for Anko (org.jetbrains.anko): the alert { } dialog DSL, independent of the dialog kind
// (the factory, e.g. appcompat.v7.Appcompat, makes the builder).
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface

typealias AlertBuilderFactory<D> = (Context) -> AlertBuilder<D>

interface AlertBuilder<out D : DialogInterface> {
    val ctx: Context

    var title: CharSequence

    var message: CharSequence

    /** A button that closes the dialog, then calls onClicked with it. */
    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    /** A button that closes the dialog, then calls onClicked with it. */
    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    fun build(): D

    fun show(): D
}

/** An alert with the message (and title), set up by init, not shown yet. */
fun <D : DialogInterface> Context.alert(
    factory: AlertBuilderFactory<D>,
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<D>.() -> Unit)? = null
): AlertBuilder<D> {
    return factory(this).apply {
        if (title != null) {
            this.title = title
        }
        this.message = message
        if (init != null) init()
    }
}
