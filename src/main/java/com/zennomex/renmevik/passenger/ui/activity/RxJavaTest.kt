/*
 * Exercises RxJava 2 operators from inside an activity: onCreate runs only the empty initView,
 * while test1 to test5 each build pipelines that print their emissions to standard output. The
 * methods share no state and each subscribes inline, grouped by theme: creation, thread
 * scheduling, data transformation and filtering.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BooleanSupplier
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RxJavaTest : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }

    override fun initToolBar() {
    }

    override fun setLayoutId(): Int = 0

    fun initView() {

    }

    fun test1() {
        Observable
            .create(ObservableOnSubscribe<Any> {
                it.onNext(1)
                it.onNext(2)
                it.onComplete()
            })
            .subscribe {
                print(it)
            }
    }

    fun test2() {
        // range takes a start and a count, so this emits 5 through 14, not 5 through 10.
        Observable.range(5, 10).map { it.toString() }.forEach { print(it) }//连续输出
        Observable.interval(3, TimeUnit.SECONDS).subscribe { print(it) }//三秒输出第几秒过去
        // defer builds a new just per subscription, so the two subscribers below each read their
        // own timestamp.
        var ob = Observable.defer<Long> { Observable.just(System.currentTimeMillis()) }//只在订阅时生成
        ob.subscribe { t: Long? -> print(t) }
        println()
        ob.subscribe { t: Long? -> print(t) }
        // empty completes at once, so neither the next nor the error callback runs.
        Observable.empty<Any>().subscribe({
            print("next")
        }, { t: Throwable? -> print("error") })
        Observable.never<Any>().subscribe({ t: Any? -> }, { t: Throwable? -> })
        Observable.error<Exception>(Exception()).subscribe({ t: Any? -> }, { t: Throwable? -> })
        // repeat resubscribes whenever the range completes, so 5 to 14 cycles without end.
        Observable.range(5, 10).repeat().subscribe { print(it) }
        // The unit is microseconds, so a single 0 arrives after 500 µs.
        Observable.timer(500, TimeUnit.MICROSECONDS).subscribe { print(it) }
    }

    /**
     * 线程调度
     */
    fun test3() {
        // subscribeOn puts this emission on the main thread; observeOn then delivers it to the
        // subscriber on an io thread.
        Observable.create<String>(ObservableOnSubscribe { emitter: ObservableEmitter<String> ->
            Thread.currentThread()
            emitter.onNext("22")
        })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .subscribe { t: String? -> print(Thread.currentThread()) }
    }

    /**
     * 数据变换
     */
    @SuppressLint("CheckResult")
    fun test4() {
        Observable.range(1, 5).map { it.toString() }.subscribe { print(it) }
        Observable.range(1, 5).flatMap { Observable.just(it.toString()) }.subscribe { print(it) }
        Observable.range(1, 5).flatMapIterable { listOf(it.toString()) }.subscribe { println(it) }
        // buffer(3) on 1 to 7 yields [1, 2, 3], [4, 5, 6], [7].
        Observable.range(1, 7).buffer(3).subscribe{ println(it?.toIntArray()?.contentToString())}
        Observable.concat(Observable.concat(Observable.range(1,4),Observable.range(1,6))
            .groupBy { it })
            .subscribe { print(it) }
        // With no seed the first item passes through: prints 2, 6, 24, 120, 720.
        Observable.range(2, 5).scan { a: Int, b: Int -> a * b }.subscribe { print(it) }
        // The seed 3 is emitted first: prints 3, 6, 18, 72, 360, 2160.
        Observable.range(2, 5).scan(3){ a: Int, b: Int -> a * b }.subscribe { print(it) }
        Observable.range(1, 10).window(3).subscribe { it?.subscribe{print(it)} }
    }

    /**
     * 数据过滤
     */
    @SuppressLint("CheckResult")
    fun test5(){
        Observable.range(1, 10).filter { it > 5 }.subscribe { print(it) }
        Observable.range(1, 10).elementAt(0).subscribe { print(it) }
        Observable.just(1, 2, 3, 4, 5, 7, 7, 8).distinct().subscribe { print(it) }
        // Only adjacent repeats are dropped, so the trailing 6 survives: 12345676.
        Observable.just(1, 2, 2, 3, 4, 5, 5, 6, 7, 6).distinctUntilChanged().subscribe(System.out::print)
        Observable.range(1, 5).skip(2).subscribe(System.out::print)
        Observable.range(1, 5).repeat().skip(3, TimeUnit.SECONDS).subscribe(System.out::print)
        var startTime = System.currentTimeMillis()
        // The supplier is checked after each completion, and repetition stops once five seconds
        // have passed; skipLast then drops whatever arrived in the final two seconds.
        Observable.range(1, 5).repeatUntil(BooleanSupplier {
            return@BooleanSupplier (System.currentTimeMillis() - startTime) > TimeUnit.SECONDS.toMillis(5)
        }).skipLast(2, TimeUnit.SECONDS).subscribe { print(it) }
    }

}
