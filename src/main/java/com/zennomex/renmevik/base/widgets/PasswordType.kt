/*
 * Names five password input kinds, NUMBER for digits among them.
 */
package com.zennomex.renmevik.base.widgets

enum class PasswordType {
    NUMBER,//数字
    TEXT,
    TEXTVISIBLE,
    TEXTWEB,
    NULL
}
