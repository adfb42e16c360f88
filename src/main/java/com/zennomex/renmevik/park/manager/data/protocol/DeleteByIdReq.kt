/*
 * Request body for deleting one of a user's evaluations by numeric id.
 */
package com.zennomex.renmevik.park.manager.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class DeleteByIdReq(val id: Int, val userid: String) : BaseReq()
