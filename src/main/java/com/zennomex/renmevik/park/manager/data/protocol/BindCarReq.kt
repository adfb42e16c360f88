/*
 * Request body for binding a plate or license to a user, and for unbinding.
 */
package com.zennomex.renmevik.park.manager.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class BindCarReq(var userid: String,
                      var carno: String,
                      var license: String) : BaseReq()
