// RxJava 2's Function, under the app's name.
package g.b.l

typealias d_2<T, R> = io.reactivex.functions.Function<T, R>
