/*
 * Error carrying a server status code and its message text.
 */
package com.zennomex.renmevik.base.rx

class BaseException(val state: Int, val throwable: String) : Throwable()
