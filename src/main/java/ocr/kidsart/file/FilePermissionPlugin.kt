/*
 * Registers on the kids_art/file_permission channel once attached to the engine and answers
 * checkPermission with whether WRITE_EXTERNAL_STORAGE is granted right now, without prompting; any
 * other method name goes to result.c().
 */
package ocr.kidsart.file

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import g.a.c.a.i_2
import g.a.c.a.j_2

class FilePermissionPlugin : io.flutter.embedding.engine.i.a, j_2.c_2 {

    private lateinit var channel: j_2
    private lateinit var context: Context

    override fun onAttachedToEngine(binding: io.flutter.embedding.engine.i.a.b) {
        context = binding.a()
        channel = j_2(binding.b(), "kids_art/file_permission")
        channel.a(this)
    }

    override fun onDetachedFromEngine(binding: io.flutter.embedding.engine.i.a.b) {
        // Needs onAttachedToEngine to have run first, since channel is lateinit.
        channel.a(null)
    }

    override fun onMethodCall(call: i_2, result: j_2.d_2) {
        if (call.a != "checkPermission") return result.c()
        result.a(context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
    }
}
