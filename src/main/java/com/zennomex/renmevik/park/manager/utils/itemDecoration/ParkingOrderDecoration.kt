package com.zennomex.renmevik.park.manager.utils.itemDecoration

import com.zennomex.renmevik.base.utils.MyRecyclerDecoration

/**
 * Spacing of the parking order, evaluation and report card lists: the same as the base card list.
 */
class ParkingOrderDecoration(side: Int, bottom: Int) : MyRecyclerDecoration(side, bottom)
