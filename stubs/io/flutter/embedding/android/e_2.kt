// Stand-in for Flutter's activity host.
package io.flutter.embedding.android

import android.content.Intent
import android.os.Bundle
import io.flutter.embedding.engine.b
import io.flutter.embedding.engine.i.c.c_2

open class e_2 : android.app.Activity() {
    private lateinit var engine: b
    private val binding = c_2(this)

    open fun b(flutterEngine: b) {}
    fun w() = engine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val kept = lastNonConfigurationInstance as b?
        engine = kept ?: b(applicationContext).also { b(it) }
        engine.activityAware().forEach { if (kept != null) it.b(binding) else it.a(binding) }
    }

    override fun onRetainNonConfigurationInstance(): Any = engine

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        binding.permissions.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        binding.results.toList().forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onDestroy() {
        // On a final destroy no plug-in is told to detach, unlike Flutter, which calls
        // onDetachedFromActivity.
        if (isChangingConfigurations) engine.activityAware().forEach { it.a() }
        super.onDestroy()
    }
}
