// Stand-in for the Flutter engine; no Dart runs here.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.i.a

class b(context: Context) {
    val messenger = g.a.c.a.b()
    private val binding = a.b(context, messenger)
    private val plugins = LinkedHashMap<Class<*>, a>()

    fun l() = this
    fun a(type: Class<*>) = plugins[type]
    fun a(plugin: a) {
        // Re-adding a plug-in class replaces it; Flutter ignores duplicates.
        plugins[plugin.javaClass] = plugin
        plugin.onAttachedToEngine(binding)
    }

    fun activityAware() = plugins.values.filterIsInstance<io.flutter.embedding.engine.i.c.a>()
}
