// Stand-ins for Flutter's activity-aware plug-in and activity binding.
package io.flutter.embedding.engine.i.c

import android.app.Activity
import g.a.c.a.m
import g.a.c.a.o

interface a {
    fun a(binding: c_2)
    fun a()
    fun b(binding: c_2)
    fun b()
}

class c_2(private val activity: Activity) {
    /**
     * Lists keep duplicate listeners; Flutter's binding keeps sets.
     */
    val permissions = ArrayList<o>()
    val results = ArrayList<m>()

    fun e() = activity
    fun a(listener: o) = permissions.add(listener)
    fun a(listener: m) = results.add(listener)
    fun b(listener: m) = results.remove(listener)
}
