package com.zennomex.renmevik.park.manager.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView

/**
 * 我的停车订单列表
 */
interface MyParkingListView:BaseView
