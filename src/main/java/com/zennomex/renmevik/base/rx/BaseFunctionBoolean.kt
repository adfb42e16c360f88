package com.zennomex.renmevik.base.rx

import com.zennomex.renmevik.base.data.protocol.BaseResp

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * For calls where only success matters: emits true on status 1, discards data.
 */
class BaseFunctionBoolean<T> : Function<BaseResp<out T>, Observable<Boolean>> {

    override fun apply(t: BaseResp<out T>): Observable<Boolean> {
        return if (t.status == 1) {
            Observable.just(true)
        } else {
            // Any status other than 1 fails with the msg; a null msg becomes an empty string.
            Observable.error(BaseException(t.status, t.msg ?: ""))
        }
    }
}
