// RxJava 2's io scheduler, under the app's name.
package g.b.o

import io.reactivex.schedulers.Schedulers

object a {
    fun a() = Schedulers.io()
}
