// RxJava 2 on the main Looper, under the app's name.
package g.b.i.b

import android.os.Handler
import android.os.Looper
import io.reactivex.schedulers.Schedulers

object a {
    fun a() = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
}
