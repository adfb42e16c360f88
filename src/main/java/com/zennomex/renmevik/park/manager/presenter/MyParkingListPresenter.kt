/*
 * Declares a presenter for MyParkingListView with no members of its own; all behaviour comes from
 * BasePresenter.
 */
package com.zennomex.renmevik.park.manager.presenter

import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.park.manager.presenter.view.MyParkingListView

import javax.inject.Inject

class MyParkingListPresenter @Inject constructor() : BasePresenter<MyParkingListView>()
