/*
 * Saves raw bytes sent over the kids_art/gallery channel as a new MediaStore image row and replies
 * with that row's content URI string.
 */
package ocr.kidsart.gallery

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import g.a.c.a.i_2
import g.a.c.a.j_2

class GalleryPlugin : io.flutter.embedding.engine.i.a, j_2.c_2 {

    private lateinit var channel: j_2
    private lateinit var context: Context

    override fun onAttachedToEngine(binding: io.flutter.embedding.engine.i.a.b) {
        context = binding.a()
        channel = j_2(binding.b(), "kids_art/gallery")
        channel.a(this)
    }

    override fun onDetachedFromEngine(binding: io.flutter.embedding.engine.i.a.b) {
        channel.a(null)
    }

    override fun onMethodCall(call: i_2, result: j_2.d_2) {
        if (call.a != "saveImage") return result.c()
        // Missing bytes are answered with an error of empty code before any row is inserted.
        val bytes: ByteArray = call.a("bytes") ?: return result.a("", "bytes should not be null.", null)
        // A missing name stores a null DISPLAY_NAME; the bytes are written as given, with no check
        // of their format.
        val values = ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, call.a<String>("name")) }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        context.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) }
        result.a(uri.toString())
    }
}
