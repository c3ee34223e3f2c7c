// RxJava 2's CompositeDisposable, under the app's name.
package g.b.j

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class a {
    private val disposables = CompositeDisposable()
    fun c(disposable: Disposable) = disposables.add(disposable)
    fun a() = disposables.isDisposed
    fun dispose() = disposables.dispose()
}
