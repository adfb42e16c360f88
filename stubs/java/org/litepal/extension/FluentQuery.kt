// Stand-in for LitePal's Kotlin extensions (org.litepal.extension): reified forms of the query calls.
package org.litepal.extension

import org.litepal.FluentQuery

inline fun <reified T> FluentQuery.find(): List<T> = find(T::class.java)
