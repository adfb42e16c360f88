package com.zennomex.renmevik.base.data.protocol

/**
 * Request body that names only the user.
 */
class UserReq(val userid: String) : BaseReq()
