/*
 * Screen callbacks for loading, errors, login prompts and network failures.
 */
package com.zennomex.renmevik.base.presenter.view

//V层基类
interface BaseView {

    fun showLoading()

    fun hideLoading()

    fun showError(msg: String)

    fun showLogin()

    fun showNetworkError()
}
