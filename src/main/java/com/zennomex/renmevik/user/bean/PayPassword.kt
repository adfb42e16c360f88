/*
 * A holder for one Boolean flag about the pay password.
 */
package com.zennomex.renmevik.user.bean

class PayPassword(
    var flag: Boolean
)
