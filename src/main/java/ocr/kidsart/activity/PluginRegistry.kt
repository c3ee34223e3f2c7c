/*
 * Adds the OcrPlugin, FilePermissionPlugin, GalleryPlugin and PhotoManagerPlugin instances to an
 * engine, and routes activity results to the registered OcrPlugin.
 */
package ocr.kidsart.activity

import android.content.Intent
import ocr.kidsart.OcrPlugin
import ocr.kidsart.file.FilePermissionPlugin
import ocr.kidsart.gallery.GalleryPlugin
import ocr.kidsart.media.PhotoManagerPlugin

internal class PluginRegistry {
    companion object {
        fun registerPlugins(flutterEngine: io.flutter.embedding.engine.b) {
            flutterEngine.l().a(OcrPlugin())
            flutterEngine.l().a(FilePermissionPlugin())
            flutterEngine.l().a(GalleryPlugin())
            flutterEngine.l().a(PhotoManagerPlugin())
        }

        fun forwardActivityResult(
            flutterEngine: io.flutter.embedding.engine.b?, requestCode: Int, resultCode: Int,
            data: Intent?
        ) {
            // A null engine, or a lookup that finds no OcrPlugin, yields null, and the type check
            // below then skips the call.
            val ocrPlugin: io.flutter.embedding.engine.i.a? = flutterEngine?.l()?.a(OcrPlugin::class.java)
            if (ocrPlugin is OcrPlugin) {
                ocrPlugin.handleActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
