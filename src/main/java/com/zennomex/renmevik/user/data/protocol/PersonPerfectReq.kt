package com.zennomex.renmevik.user.data.protocol

/**
 * PersonPerfectReq 个人信息完善
 *
 */
class PersonPerfectReq(
        val icon: String,
        val username: String,
        val phonenumber: String,
        val password: String
)
