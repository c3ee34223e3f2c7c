/*
 * Base Flutter activity. Its b override registers the app plugins after the superclass step, and
 * it passes activity results on to PluginRegistry.
 */
package ocr.kidsart.activity

import android.content.Intent
import io.flutter.embedding.android.e_2

open class OcrActivity : e_2() {
    override fun b(flutterEngine: io.flutter.embedding.engine.b) {
        super.b(flutterEngine)
        PluginRegistry.registerPlugins(flutterEngine)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PluginRegistry.forwardActivityResult(w(), requestCode, resultCode, data)
    }
}
