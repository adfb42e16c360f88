/*
 * Shows a confirm and cancel prompt whose two text fields are filled by setData, whose links open
 * the two agreement pages, and whose confirm button reports type 1 to a listener. BaseDialog binds
 * all views during construction, so setData and setOnItemClickListener can be chained right after
 * the constructor.
 */
package com.zennomex.renmevik.base.widgets.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity

class PermissionDialog(
    context: Context,
) : BaseDialog(context) {
    override fun topView(): View  = mMenuView.findViewById(R.id.pop_layout)
    override fun initLayoutId(): Int = R.layout.permission_dialog
    private lateinit var sure : TextView
    private lateinit var cancel : TextView
    private lateinit var userServece: TextView
    private lateinit var pritarl:TextView
    private lateinit var permissionName: TextView
    private lateinit var permissionJs: TextView
    override fun initView() {
        // Called before BaseDialog checks isOutsideTouchable, so no tap-outside dismissal is
        // installed and only the buttons close the dialog.
        setOutsideTouchable(false)
        sure = contentView.findViewById(R.id.submitP)
        cancel = contentView.findViewById(R.id.cancelPTv)
        userServece = contentView.findViewById(R.id.userServece)
        pritarl = contentView.findViewById(R.id.pritarl)
        permissionName = contentView.findViewById(R.id.permissionName)
        permissionJs = contentView.findViewById(R.id.permissionJs)
        // With no listener set, confirm does nothing and the dialog stays open; otherwise the
        // dialog closes before the callback runs.
        sure.onClick {
            if (listenerDialog != null) {
                dismiss()
                listenerDialog!!.onDialogClick(1)
            }
        }
        cancel.onClick {
            dismiss()
        }
        userServece.onClick {
            // Opens the agreement page in the web activity without dismissing the dialog.
            WebViewNewClientActivity.actionStart(
                context,
                "http://agreements.example/app-h5/zennomex/travel/#/pages/user-center/setting/law-rules/service-agreement",
                "用户协议",
                "1"
            )
        }
        pritarl.onClick {
            WebViewNewClientActivity.actionStart(
                context,
                "http://agreements.example/app-h5/zennomex/travel/#/pages/user-center/setting/law-rules/privacy-agreement",
                "用户隐私协议",
                "1"
            )
        }
    }

    fun setData(name:String,js:String):PermissionDialog {
        permissionName.setText(name)
        permissionJs.setText(js)
        return this
    }

    /**
     * Initialized after the constructor, which works because the click handlers read it only when
     * tapped.
     */
    var listenerDialog: OnItemClickListenerDialog? = null

    fun setOnItemClickListener(OnItemClickListener: OnItemClickListenerDialog): PermissionDialog {
        listenerDialog = OnItemClickListener
        return this
    }

    interface OnItemClickListenerDialog {
        fun onDialogClick(type: Int)
    }
}
