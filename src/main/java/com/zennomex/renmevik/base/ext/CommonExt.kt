/*
 * Kotlin extension helpers for RxJava pipelines, views, EditTexts, an event bus and resource
 * lookup, plus plain-function wrappers for some of them. The Rx helpers subscribe upstream on the
 * IO scheduler and deliver results on the Android main thread. Only execute also binds the stream
 * to a LifecycleProvider. The convert helpers unwrap BaseResp streams by flatMapping them through
 * BaseFunction or BaseFunctionBoolean. Each plain-function wrapper delegates to its extension
 * form.
 */
package com.zennomex.renmevik.base.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.view.View
import android.widget.EditText

import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.base.rx.BaseFunction
import com.zennomex.renmevik.base.rx.BaseFunctionBoolean
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.base.utils.DefaultTextWatcher
import com.zennomex.renmevik.rxbus.Bus
import com.trello.rxlifecycle2.LifecycleProvider

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

inline fun <T> Observable<T>.execute(observable: BaseObserver<T>, provider: LifecycleProvider<*>) {
    // subscribeOn sends upstream work to IO threads. The lifecycle binding is composed before
    // observeOn, so the provider can end the stream before items reach the main thread, where the
    // observer's callbacks run.
    subscribeOn(Schedulers.io())
            .compose(provider.bindToLifecycle<T>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observable)
}

/**
 * Uses the same threading as execute but has no lifecycle binding. The subscription lasts until
 * the stream finishes or the observer disposes it.
 */
inline fun <T> Observable<T>.executeNoCompose(observable: Observer<T>) {
    subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observable)
}

/**
 * flatMap lets BaseFunction replace each BaseResp with its own Observable of T.
 */
inline fun <T> Observable<BaseResp<T>>.convert(): Observable<T> = flatMap(BaseFunction())

inline fun <T> Observable<BaseResp<T>>.convertBoolean(): Observable<Boolean> = flatMap(BaseFunctionBoolean())

inline fun View.onClick(onClickListener: View.OnClickListener) {
    setOnClickListener(onClickListener)
}

inline fun View.onClick(crossinline method: () -> Unit) {
    // crossinline is needed because method runs inside the listener lambda, not at the call site.
    // The clicked view is ignored.
    setOnClickListener({ method() })
}

inline fun View.onClickById(crossinline method: (viewId: Int) -> Unit) {
    // Passes the clicked view's id, so one handler can tell apart several views wired with this
    // call.
    setOnClickListener({ method(it.id) })
}

// Re-evaluates the enabled state of this view whenever the text of editText changes
inline fun View.isEnable(editText: EditText, crossinline method: () -> Boolean) {
    // The state is only recomputed after an edit, so this view keeps its current enabled state
    // until the first text change. Each call adds another watcher.
    editText.addTextChangedListener(object : DefaultTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            isEnabled = method()
        }
    })
}

inline fun EditText.textAndEnable(text: String, enable: Boolean = true) {
    setText(text)
    isEnabled = enable
    // The cursor moves to the end only when the field is enabled; for "abc" the selection becomes
    // 3.
    if (isEnabled) {
        setSelection(text.length)
    }
}

inline fun Disposable.registerInBus(subscriber: Any) {
    // Passes the subscriber first and this Disposable second to Bus.register.
    Bus.register(subscriber, this)
}

inline fun Context.getColorExt(color: Int): Int {
    return ContextCompat.getColor(this, color)
}

inline fun Context.getStringExt(str: Int): String {
    return resources.getString(str)
}

/**
 * A missing drawable throws Resources.NotFoundException.
 */
inline fun Context.getDrawableExt(drawable: Int): Drawable {
    return ContextCompat.getDrawable(this, drawable)!!
}

/*
 * The same helpers called in plain-function form, e.g. execute(observable, observer, provider).
 */
@JvmName("executeObservable")
inline fun <T> execute(observable: Observable<T>, observer: BaseObserver<T>, provider: LifecycleProvider<*>) {
    // This has the same JVM signature as the extension execute, because a receiver compiles to the
    // first parameter. The JvmName above avoids that clash, as on the wrappers below.
    observable.execute(observer, provider)
}

@JvmName("onClickView")
inline fun onClick(view: View, crossinline method: () -> Unit) {
    view.onClick(method)
}

@JvmName("registerDisposableInBus")
inline fun registerInBus(disposable: Disposable, life: Any) {
    disposable.registerInBus(life)
}

@JvmName("getColorOf")
inline fun getColorExt(context: Context, color: Int): Int = context.getColorExt(color)

@JvmName("getStringOf")
inline fun getStringExt(context: Context, str: Int): String = context.getStringExt(str)

@JvmName("getDrawableOf")
inline fun getDrawableExt(context: Context, drawable: Int): Drawable = context.getDrawableExt(drawable)

@JvmName("executeObservableNoCompose")
inline fun <T> executeNoCompose(observable: Observable<T>, observer: Observer<T>) {
    observable.executeNoCompose(observer)
}
