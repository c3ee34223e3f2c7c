// RxJava 2's Observable, under the app's name.
package g.b

import io.reactivex.Observable
import io.reactivex.Scheduler

class d_2<T>(private val observable: Observable<T>) {
    fun <R> a(mapper: g.b.l.d_2<T, R>) = d_2(observable.map(mapper))
    fun b(scheduler: Scheduler) = d_2(observable.subscribeOn(scheduler))
    fun a(scheduler: Scheduler) = d_2(observable.observeOn(scheduler))
    fun a(onNext: (T) -> Unit, onError: (Throwable) -> Unit) = observable.subscribe(onNext, onError)

    companion object {
        fun <T> a(item: T) = d_2(Observable.just(item))
    }
}
