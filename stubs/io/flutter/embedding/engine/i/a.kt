// Stand-in for Flutter's plug-in interface.
package io.flutter.embedding.engine.i

import android.content.Context

interface a {
    fun onAttachedToEngine(binding: b)
    fun onDetachedFromEngine(binding: b)

    class b(private val context: Context, private val messenger: g.a.c.a.b) {
        fun a() = context
        fun b() = messenger
    }
}
