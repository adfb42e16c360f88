/*
 * One serialized PublishSubject carries every event. send pushes an event to whoever is subscribed
 * at that moment, and observable<T>() filters with ofType, so subtypes of T match as well. A map
 * from subscriber to CompositeDisposable keeps each subscriber referenced until unregister removes
 * and disposes its group.
 */
package com.zennomex.renmevik.rxbus

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.ConcurrentHashMap

/**
 * App-wide event bus: events sent here reach every current subscriber of their type. Subscriptions
 * registered for a subscriber are disposed together by unregister(subscriber).
 */
object Bus {

    @JvmField
    val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    private val subscriptions = ConcurrentHashMap<Any, CompositeDisposable>()

    @JvmStatic
    fun getBus(): Subject<Any> = bus

    @JvmStatic
    fun send(event: Any) {
        bus.onNext(event)
    }

    inline fun <reified T> observable(): Observable<T> = bus.ofType(T::class.java)

    @JvmStatic
    fun register(subscriber: Any, d: Disposable) {
        subscriptions.getOrPut(subscriber) { CompositeDisposable() }.add(d)
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        // A later register for the same subscriber starts a fresh group.
        subscriptions.remove(subscriber)?.dispose()
    }
}
