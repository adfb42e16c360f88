/*
 * Paged request for a user's reports or evaluations, by page and limit.
 */
package com.zennomex.renmevik.park.manager.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class UserListReq(val userid: String, val page: Int, val limit: Int) : BaseReq()
