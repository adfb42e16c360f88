/*
 * Unwraps a response into its data, or into an error stream carrying status and message.
 */
package com.zennomex.renmevik.base.rx

import com.zennomex.renmevik.base.data.protocol.BaseResp

import io.reactivex.Observable
import io.reactivex.functions.Function

class BaseFunction<T> : Function<BaseResp<out T>, Observable<T>> {

    override fun apply(t: BaseResp<out T>): Observable<T> {
        // Only status 1 is success; status 99, for example, errors and BaseObserver then shows
        // login.
        return if (t.status == 1) {
            Observable.just<T>(t.data)
        } else {
            Observable.error(BaseException(t.status, t.msg ?: ""))
        }
    }
}
