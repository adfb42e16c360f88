/*
 * Provides a slide-up plate-number entry panel: a key view feeds characters into a grid field, and
 * the grid's beforeInput callback picks the key set for each position. The capacity (7 or 8
 * characters) is held in DEFAULT_PASSWRODLENGTH and type, which the toggle button and setKeyState
 * keep in step with the grid length and the toggle icon. When input is requested past the last
 * slot, the panel hides, hands the text to the listener and clears the grid. The init block runs
 * initView before iniEvent because the child views only exist after inflation.
 */
package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.inputmethodservice.Keyboard
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.anim.AnimationUtils
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.widgets.gridPassword.GridPasswordView
import kotlinx.android.synthetic.main.layout_xkeyboard_view.view.*

class XKeyboardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Receives the finished text; while it is null, the completed entry is cleared without being
    // delivered.
    private var onChangeListener: OnInputChangeFinishListener? = null
    // Slot count, 7 or 8. beforeInput's ranges read it, so it must always be changed together with
    // the grid's setmPasswordLength.
    private var DEFAULT_PASSWRODLENGTH = 7
    // 1 while the capacity is 7 and 2 while it is 8; the toggle button reads it to decide which
    // way to switch.
    private var type = 1

    init {
        initView()
        iniEvent()
    }

    private fun iniEvent() {
        view_keyboard.setIOnKeyboardListener(object : XKeyboardView.IOnKeyboardListener {
            override fun onInsertKeyEvent(text: String) {
                gpvPlateNumber.appendPassword(text)
            }

            // Backspace on an empty field closes the whole panel instead of deleting.
            override fun onDeleteKeyEvent() {
                val passWord=gpvPlateNumber.getPassWord()
                if(passWord.isEmpty()){
                    keyLayout.visibility = GONE
                    view_keyboard.visibility=GONE
                    gpvPlateNumber.visibility=GONE
                }else{
                    gpvPlateNumber.deletePassword()
                }

            }

            override fun onShiftKeyEvent() {

            }
        })

        gpvPlateNumber.togglePasswordVisibility()
        gpvPlateNumber.setOnPasswordChangedListener(object : GridPasswordView.OnPasswordChangedListener {
            // Chooses the key set for the slot about to be filled. With capacity 7, position 0
            // gets the province key set and reopens and slides in the panel, positions 1 to 6 get
            // number_or_letters, and position 7 reaches the final branch. Returns true while a
            // slot remains and false once the field is full.
            override fun beforeInput(position: Int): Boolean {
                return if (position == 0) {
                    view_keyboard.setKeyboard(Keyboard(getContext(), R.xml.provice_abbreviation))
                    keyLayout.visibility = View.VISIBLE
                    view_keyboard.visibility=View.VISIBLE
                    gpvPlateNumber.visibility=View.VISIBLE
                    animationKeyLayout()
                    true
                } else if (position == 1) {
                    view_keyboard.setKeyboard(Keyboard(getContext(), R.xml.number_or_letters))
                    view_keyboard.visibility=View.VISIBLE
                    gpvPlateNumber.visibility=View.VISIBLE
                    true
                } else if (position in 2 until DEFAULT_PASSWRODLENGTH) {
                    view_keyboard.setKeyboard(Keyboard(getContext(), R.xml.number_or_letters))
                    view_keyboard.visibility=View.VISIBLE
                    gpvPlateNumber.visibility=View.VISIBLE
                    true
                } else if (position in DEFAULT_PASSWRODLENGTH - 1 until DEFAULT_PASSWRODLENGTH) {
                    view_keyboard.setKeyboard(Keyboard(getContext(), R.xml.provice_abbreviation))
                    view_keyboard.visibility=View.VISIBLE
                    gpvPlateNumber.visibility=View.VISIBLE
                    true
                } else{
                    // 输入已满：隐藏键盘并回调结果
                    keyLayout.visibility = GONE
                    view_keyboard.visibility=GONE
                    gpvPlateNumber.visibility=GONE
                    // The text is read before clearPassword so the listener gets the full entry.
                    onChangeListener?.finishInputText(gpvPlateNumber.getPassWord())
                    gpvPlateNumber.clearPassword()
                    false
                }
            }

            override fun onTextChanged(psw: String) {

            }

            override fun onInputFinish(psw: String) {

            }
        })

        // Toggles capacity from 7 to 8 or back, updating the grid length, the range bound, the
        // icon and type together, then shows a toast for the new mode.
        delete.onClick {
            if (type == 1) {
                gpvPlateNumber.setmPasswordLength(8)
                DEFAULT_PASSWRODLENGTH = 8
                change.setImageResource(R.drawable.unxinengyuan)
                type = 2
                val toast =
                    Toast.makeText(getContext(),getContext().resources.getString(R.string.change_xkeyboard_1),Toast.LENGTH_SHORT)
                toast.show()
            }else{
                gpvPlateNumber.setmPasswordLength(7)
                DEFAULT_PASSWRODLENGTH = 7
                change.setImageResource(R.drawable.xinengyuan)
                type = 1
                val toast =
                    Toast.makeText(getContext(),getContext().resources.getString(R.string.change_xkeyboard_2),Toast.LENGTH_SHORT)
                toast.show()
            }

        }

        // Discards the entry and hides the panel without calling the listener.
        cancelKey.onClick {
            gpvPlateNumber.clearPassword()
            keyLayout.visibility=GONE
            view_keyboard.visibility=GONE
            gpvPlateNumber.visibility=GONE
        }


    }

    // Returning true consumes every touch event on the view, so each event of a gesture (down,
    // move, up) calls popXKeyboard again, and the view's own click handling does not run.
    fun registerClick(view: View) {
        view.setOnTouchListener { _, _ ->
            popXKeyboard()
            true
        }
    }


    fun popXKeyboard() {
        // Always resets to the 7-slot capacity through setKeyState(2), since any value other than
        // 1 selects 7.
        view_keyboard.setKeyboard(Keyboard(getContext(), R.xml.provice))
        gpvPlateNumber.showKeyboard(0)
        setKeyState(2)
    }

    fun animationKeyLayout() {
        // Starts the panel one full height below its place and slides it back to 0 after a 200 ms
        // delay, over 200 ms. If the panel has not been laid out yet, its height is 0 and no slide
        // is visible.
        val hideY = keyLayout.getHeight().toFloat()
        keyLayout.setTranslationY(hideY);
        keyLayout.animate()
            .translationY(0F)
            .setStartDelay(200L)
            .setDuration(200)
            .setInterpolator(
                AnimationUtils.getLinearOutSlowInInterpolator(getContext())
            )
    }


    private fun initView() {
        View.inflate(context, R.layout.layout_xkeyboard_view, this)
    }

    /**
     * 设置车牌长度状态：1 为 8 位（新能源），其他为 7 位
     * @param keyState
     */
    private fun setKeyState(keyState: Int) {
        // Same state changes as the toggle button, but no toast is shown.
        if (keyState == 1) {
            gpvPlateNumber.setmPasswordLength(8)
            DEFAULT_PASSWRODLENGTH = 8
            change.setImageResource(R.drawable.unxinengyuan)
            type=2
        } else {
            gpvPlateNumber.setmPasswordLength(7)
            DEFAULT_PASSWRODLENGTH = 7
            change.setImageResource(R.drawable.xinengyuan)
            type=1
        }
    }

    fun setOnInputChangeFinishListener(onChangeListener: OnInputChangeFinishListener) {
        this.onChangeListener = onChangeListener
    }

    interface OnInputChangeFinishListener {
        fun finishInputText(text: String)

    }

}
