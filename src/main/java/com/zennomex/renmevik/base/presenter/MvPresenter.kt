/*
 * Holds the current view in a nullable field that attachView or setMView fills and detachView
 * clears, plus a Context that Dagger injects into a field.
 */
package com.zennomex.renmevik.base.presenter

import android.content.Context

import com.zennomex.renmevik.base.presenter.view.BaseView

import javax.inject.Inject

/**
 * Presenter without a lifecycle provider, for views that are not screens (requests run with
 * executeNoCompose).
 */
open class MvPresenter<T : BaseView> {

    /**
     * Null until a view is set, so every call goes through a safe call.
     */
    @JvmField
    var mView: T? = null

    /**
     * lateinit: reading context before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var context: Context

    /**
     * Unlike attachView, accepts null, so it can detach as well.
     */
    fun setMView(view: T?) {
        mView = view
    }

    fun attachView(view: T) {
        mView = view
    }

    fun detachView() {
        mView = null
    }
}
