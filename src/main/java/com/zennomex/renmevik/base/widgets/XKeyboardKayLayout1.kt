/*
 * Plate-number input panel: a custom keyboard view sends key presses into a grid input view. The
 * grid's text-change callback copies its text into plateNumber, and the key handlers read that
 * copy to switch between the province keyboard and the number keyboard. showKeyboard resets the
 * grid to 7 cells, slides the panel up and selects the province keyboard. When the grid is full,
 * the listener gets the text and the panel slides away. hideSoftInputMethod stops the system soft
 * keyboard from opening for a given EditText.
 */
package com.zennomex.renmevik.base.widgets

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.inputmethodservice.Keyboard
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.anim.AnimationUtils
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.utils.ViewAnimatorUtils
import com.zennomex.renmevik.base.widgets.gridPassword.GridPasswordView
import kotlinx.android.synthetic.main.layout_xkeyboard_view_v1.view.*
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.regex.Pattern

class XKeyboardKayLayout1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
) : FrameLayout(context,attrs,defStyleAttr) {
    /**
     * Both Keyboard objects are built once and swapped in and out of keyboardView. The toggling
     * changeKeyboard compares them by reference, so they must not be recreated.
     */
    private var provinceKeyboard = Keyboard(context,R.xml.provice_abbreviation)
    private var numberKeyboard = Keyboard(context,R.xml.number_or_letters)
    /**
     * Mirror of the grid's text, updated only through onTextChanged; the key handlers rely on it
     * instead of querying the grid.
     */
    private var plateNumber = ""
    private var onChangeListener: OnInputChangeFinishListener? = null
    private var type = 1 //Default 1 normal car 2. new energy car
    private var DEFAULT_PASSWRODLENGTH = 7
    private lateinit var pattern: Pattern

    /**
     * initView must inflate the layout before initEvent touches gpvPlateNumber and cancelKey.
     * pattern is assigned last but is only read inside key callbacks, which fire after
     * construction.
     */
    init {
        initView()
        initData()
        initEvent()
        pattern = Pattern.compile("[\u4E00-\u9FA5]")
    }

    private fun initEvent() {
        gpvPlateNumber.togglePasswordVisibility()
        gpvPlateNumber.setOnPasswordChangedListener(object : GridPasswordView.OnPasswordChangedListener {
            override fun beforeInput(position: Int): Boolean {
                return false
            }
            // Fires when every grid cell is filled: the listener gets the whole text, then the
            // panel slides out.
            override fun onInputFinish(psw: String?) {
                onChangeListener?.finishInputText(psw!!)
                animationKeyCancel()
            }

            override fun onTextChanged(psw: String?) {
                psw?.let {
                    plateNumber = it
                }
            }
        })
        onClick(cancelKey) {
            animationKeyCancel()
        }
    }

    private fun initView() {
        inflate(context, R.layout.layout_xkeyboard_view_v1, this)
        keyboardView.keyboard = provinceKeyboard
        keyboardView.isEnabled = true
        keyboardView.setIOnKeyboardListener(object : XKeyboardView.IOnKeyboardListener {
           override fun onInsertKeyEvent(text: String) {
                gpvPlateNumber.appendPassword(text)
                // Tests the last character of plateNumber against a single CJK ideograph. For
                // example, once a province character is entered, the number keyboard replaces the
                // province keyboard.
                if(pattern.matcher(plateNumber.last().toString()).matches()){
                    changeKeyboard(true)
                }
            }

           override fun onDeleteKeyEvent() {
                // Empty text is ignored. With exactly one character left, the province keyboard
                // comes back before that character is removed, so the next key typed is again a
                // province key.
                if(plateNumber.isNotEmpty()){
                    if(plateNumber.length==1){
                        changeKeyboard(false)
                    }
                    gpvPlateNumber.deletePassword()
                }
            }

            override fun onShiftKeyEvent() {}
        })
    }

    private fun changeKeyboard(b: Boolean) {
        if(b){
            keyboardView.keyboard = numberKeyboard
        }else{
            keyboardView.keyboard = provinceKeyboard
        }
    }
    /**
     * Flips to whichever of the two keyboards is not currently set, judged by reference equality.
     */
    private fun changeKeyboard() {
        if(keyboardView.keyboard == numberKeyboard){
            keyboardView.keyboard = provinceKeyboard
        }else{
            keyboardView.keyboard = numberKeyboard
        }
    }

    private fun initData() {}
    
    fun isShow(): Boolean {
        // Returns false if the keyboardView lookup gives null; otherwise the panel's visibility
        // decides.
        keyboardView ?: return false
        if (xKeyBoardLayout.visibility == View.VISIBLE) {
            return true
        }
        return false
    }

    /**
     * 显示键盘
     */
    fun showKeyboard() {
        // Order matters: setKeyState(2) sets 7 cells, the panel animates in, and the province
        // keyboard is forced even if the number keyboard was last shown.
        gpvPlateNumber.showKeyboard(0)
        setKeyState(2)
        animationKeyVisible()
        changeKeyboard(false)
    }

    //随键盘弹出动画出现
    private fun animationKeyVisible() {
        xKeyBoardLayout.visibility = View.VISIBLE
        cancelKey.visibility = View.VISIBLE
        // The panel starts pushed down by its own height and slides to 0 after a 200 ms delay,
        // over 200 ms. If the panel is not laid out yet, its height is 0 and nothing visibly
        // slides.
        val height=xKeyBoardLayout.height
        xKeyBoardLayout.translationY=height.toFloat();
        xKeyBoardLayout.animate()
            .translationY(0f)
            .setStartDelay(200)
            .setListener(object : ViewAnimatorUtils.MyDefaultAnimatorListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    xKeyBoardLayout.clearAnimation()
                }
            })
            .setDuration(200).setInterpolator(AnimationUtils.getLinearOutSlowInInterpolator(context))

    }

    //随键盘弹出动画消失
    private fun animationKeyCancel() {
        // Moves down only half its height, then on animation end sets the panel and cancel key
        // GONE. The next show resets translationY.
        val height=xKeyBoardLayout.height
        xKeyBoardLayout.translationY=0f
        xKeyBoardLayout.animate()
            .translationY(height.toFloat()/2)
            .setListener(object : ViewAnimatorUtils.MyDefaultAnimatorListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    xKeyBoardLayout.visibility=GONE
                    cancelKey.visibility=GONE
                    xKeyBoardLayout.clearAnimation()
                }
            }).setStartDelay(100).setDuration(100).setInterpolator(AnimationUtils.getFastOutLinearInInterpolator(context))
    }


    /**
     *  修改车牌类型
     */
    private fun setKeyState(state: Int) {
        // Only state 1 gives 8 cells and the other icon; any other value gives 7 cells.
        if (state==1) {
            gpvPlateNumber.setmPasswordLength(8)
            change.setImageResource(R.drawable.unxinengyuan)
            type=2
        } else {
            gpvPlateNumber.setmPasswordLength(7)
            DEFAULT_PASSWRODLENGTH=7
            change.setImageResource(R.drawable.xinengyuan)
            type=1
        }
    }

    /**
     * 输入回调
     */
    fun setOnInputChangeFinishListener(onChangeListener: OnInputChangeFinishListener) {
        this.onChangeListener = onChangeListener
    }

    /**
     * 输入回调
     */
    fun setOnInputChangeFinishListener(method: (code: String) -> Unit) {
        // Wraps the lambda so both setters share onChangeListener; a later call replaces the
        // earlier listener.
        this.onChangeListener = object : OnInputChangeFinishListener {
            override fun finishInputText(text: String) {
                method(text)
            }
        }
    }


    interface OnInputChangeFinishListener {
        fun finishInputText(text: String)
    }

    //隐藏键盘
    fun hideSoftInputMethod(mEdit:EditText) {
        (context as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Picks the reflective method by API level: 16 and up use setShowSoftInputOnFocus, 14 and
        // 15 the older name, and below 14 the code falls back to TYPE_NULL.
        val currentVersion = Build.VERSION.SDK_INT
        var methodName: String? = null
        if (currentVersion >= 16) {
            methodName = "setShowSoftInputOnFocus"
        } else if (currentVersion >= 14) {
            methodName = "setSoftInputShownOnFocus"
        }

        if (methodName == null) {
            mEdit.inputType = InputType.TYPE_NULL
        } else {
            val cls = EditText::class.java
            try {
                // Looks up a public method taking a primitive boolean and calls it with false, so
                // focusing the EditText no longer opens the system keyboard.
                val setShowSoftInputOnFocus: Method = cls.getMethod(methodName, Boolean::class.javaPrimitiveType)
                setShowSoftInputOnFocus.isAccessible = true
                setShowSoftInputOnFocus.invoke(mEdit, false)
            } catch (e: NoSuchMethodException) {
                mEdit.inputType = InputType.TYPE_NULL
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
    }
}
