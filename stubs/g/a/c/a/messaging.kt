// Stand-ins for Flutter's messaging; b.send() plays the Dart side.
package g.a.c.a

import android.content.Intent

class b {
    val handlers = HashMap<String, j_2.c_2?>()

    /**
     * A handler's exception reaches the caller here; Flutter's channel catches it and replies with
     * an error.
     */
    fun send(channel: String, method: String, args: Map<String, Any?>) =
        j_2.d_2().also { handlers[channel]?.onMethodCall(i_2(method, args), it) }
}

class j_2(private val messenger: b, private val name: String) {
    fun a(handler: c_2?) = messenger.handlers.put(name, handler)

    interface c_2 {
        fun onMethodCall(call: i_2, result: d_2)
    }

    class d_2 {
        var done = false
        var value: Any? = null
        var code: String? = null
        var notImplemented = false
        fun a(value: Any?) { this.value = value; done = true }
        fun a(code: String, message: String?, details: Any?) { this.code = code; done = true }
        fun c() { notImplemented = true; done = true }
    }
}

class i_2(val a: String, private val arguments: Map<String, Any?>) {
    fun <T> a(key: String) = arguments[key] as T?
}

interface o {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean
}

fun interface m {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
