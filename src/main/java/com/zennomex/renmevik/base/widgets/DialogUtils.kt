/*
 * Builds and shows modal dialogs, either from inflated layouts or from Anko alert builders, and
 * passes the dialog and a fixed index to the caller's listeners. A single instance is created
 * lazily under synchronized initialisation and is reached through instance or getInstance. The
 * class keeps no state, so each call creates and shows a new dialog. The custom-layout dialogs
 * turn off cancelling by an outside touch.
 */
package com.zennomex.renmevik.base.widgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.ext.onClick
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.appcompat
import org.jetbrains.anko.find

class DialogUtils {
    /**
     * The private constructor means the companion's lazy property is the only way to get an
     * instance.
     */
    private constructor()

    companion object {
        @JvmStatic fun getInstance() = instance
        // The JVM getter of instance would also be named getInstance and would clash with the
        // function above, so it is renamed.
        @get:JvmName("lazyInstance")
        val instance: DialogUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DialogUtils()
        }
    }

    /**
     * Two-button dialog: the left (no) button reports index 1 to cancelListener and the right
     * (yes) button reports 0 to okListener.
     */
    fun showActionDialog(context: Context, title: String?, message: String?, leftStr: String?, rightStr: String?, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener? = null) {
        val dialog = Dialog(context, R.style.CustomProgressDialog)
        dialog.setCanceledOnTouchOutside(false)
        // The !! throws a NullPointerException if the dialog has no window. The other methods use
        // safe calls here instead.
        dialog.window!!.attributes.gravity = Gravity.CENTER
        val view = View.inflate(context, R.layout.dialog_comm_two, null)
        // The message goes into the view with id title and the title into summary. A null string
        // hides its view rather than leaving it empty.
        val msgText = view.findViewById<TextView>(R.id.title)
        if (message != null) {
            msgText.text = message
        } else {
            msgText.visibility = View.GONE
        }
        val titleText = view.findViewById<TextView>(R.id.summary)
        if (title != null) {
            titleText.text = title
        } else {
            titleText.visibility = View.GONE
        }
        val cancel = view.find<TextView>(R.id.no)
        val ok = view.find<TextView>(R.id.yes)
        // A null leftStr or rightStr sets the button text to null, which the TextView shows as
        // empty text.
        cancel.text = leftStr
        ok.text = rightStr
        // The dialog is dismissed before the listener runs, so the listener receives a dialog that
        // is already closed.
        cancel.onClick {
            dialog.dismiss()
            cancelListener?.onClick(dialog, 1)
        }
        ok.onClick {
            dialog.dismiss()
            okListener?.onClick(dialog, 0)
        }
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Single-button dialog: a null rightStr keeps the button text from the layout, and the button
     * reports index 1 after dismissing.
     */
    fun showAlertDialog(context: Context, title: String?, message: String?, rightStr: String? = null, rightListener: DialogInterface.OnClickListener? = null) {
        val dialog = Dialog(context, R.style.CustomProgressDialog)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window?.attributes?.gravity = Gravity.CENTER
        val view = View.inflate(context, R.layout.dialog_comm_single, null)
        val titleView = view.findViewById<TextView>(R.id.summary)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.visibility = View.GONE
        }
        val msgText = view.findViewById<TextView>(R.id.title)
        if (message != null) {
            msgText.text = message
        } else {
            msgText.visibility = View.GONE
        }
        val rightView = view.find<TextView>(R.id.yes)
        if (rightStr != null) {
            rightView.text = rightStr
        }
        rightView.onClick {
            dialog.dismiss()
            rightListener?.onClick(dialog, 1)
        }
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * The yes button dismisses the dialog and then reports index 1. The no button adds nothing
     * beyond the builder's default handling.
     */
    fun showAlertForAnko(context: Context, title: String, rightListener: DialogInterface.OnClickListener?) {
        context.alert(appcompat, title) {
            positiveButton(android.R.string.yes) {
                it.dismiss()
                rightListener?.onClick(it, 1)
            }
            negativeButton(android.R.string.no) {

            }
        }.show()
    }

    /**
     * The only button is yes, which reports index 1 without calling dismiss itself.
     */
    fun showDialog(context: Context, title: String, rightListener: DialogInterface.OnClickListener?) {
        context.alert(appcompat, title) {
            positiveButton(android.R.string.yes) {
                rightListener?.onClick(it, 1)
            }
        }.show()
    }

    /**
     * Bottom-sheet style chooser: camera reports index 1 and photo reports 0. Neither closes the
     * dialog, so its listener must dismiss it; only cancel dismisses here.
     */
    fun showSelectDialog(context: Context, cameraListener: DialogInterface.OnClickListener?, photoListener: DialogInterface.OnClickListener?) {
        val dialog = Dialog(context, R.style.CustomDialog)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        val view = View.inflate(context, R.layout.bottom_dialog, null)
        val camera = view.findViewById<TextView>(R.id.camera)
        val photo = view.findViewById<TextView>(R.id.photo)
        val cancel = view.findViewById<TextView>(R.id.cancel)
        camera.onClick {
            cameraListener?.onClick(dialog, 1)
        }
        photo.onClick {
            photoListener?.onClick(dialog, 0)
        }
        cancel.onClick {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.show()
        // The window attributes are changed after show(): the dialog fills the width, sits at the
        // bottom, and is offset 40 pixels up from the bottom edge.
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        window?.setBackgroundDrawableResource(R.drawable.bottom_picture_bg)
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.y = 40
        // Assigning the attributes back is what makes the changes apply to the window that is
        // already shown.
        window?.attributes = params
    }

}
