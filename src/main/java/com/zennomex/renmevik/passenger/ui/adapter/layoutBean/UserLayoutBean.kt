/*
 * Carries one user-screen list item: a layout type from 1 to 4 plus integer title, icon and id.
 */
package com.zennomex.renmevik.passenger.ui.adapter.layoutBean

class UserLayoutBean {

    companion object {
        const val USER_LAYOUT_HEAD = 1
        const val USER_LAYOUT_GRID = 2
        const val USER_LAYOUT_FOOTER = 3
        const val USER_LAYOUT_LINE = 4
    }

    val title: Int
    val icon: Int
    val id: Int
    val type: Int

    /**
     * Only layout_type is required; iconFontID is stored as icon and position as id, and the
     * omitted values become 0.
     */
    constructor(title: Int = 0, iconFontID: Int = 0, position: Int = 0, layout_type: Int) {
        this.title = title
        this.icon = iconFontID
        this.id = position
        this.type = layout_type
    }
}
