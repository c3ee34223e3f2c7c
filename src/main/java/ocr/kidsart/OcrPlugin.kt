/*
 * Answers Flutter calls on the kids_art channel with a platform version string, a pad-or-phone
 * label from DeviceInfo, or a straightened image. To straighten, it reads the image bytes, corner
 * list, size and offsets from the call, shifts the corners, and has MnnnetnativeOcr produce a
 * pixel array. It then wraps the pixels in an ARGB_8888 bitmap and replies with PNG bytes. That
 * work runs in a chain kept in mDisposable, and onDetachedFromEngine disposes anything still
 * pending.
 */
package ocr.kidsart

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.melberix.kids_art.opencv.MnnnetnativeOcr
import g.a.c.a.i_2
import g.a.c.a.j_2
import g.b.d_2
import io.flutter.embedding.engine.i.c.c_2
import ocr.kidsart.device.DeviceInfo
import java.io.ByteArrayOutputStream
import java.io.IOException

class OcrPlugin : io.flutter.embedding.engine.i.a, j_2.c_2, io.flutter.embedding.engine.i.c.a {


    private lateinit var channel: j_2
    private lateinit var context: Context

    /**
     * Holds each straightening chain that wrapPerspective starts, until detach.
     */
    private val mDisposable = g.b.j.a()

    override fun onAttachedToEngine(flutterPluginBinding: io.flutter.embedding.engine.i.a.b) {
        context = flutterPluginBinding.a()
        channel = j_2(flutterPluginBinding.b(), "kids_art")
        channel.a(this)

    }


    override fun onDetachedFromEngine(binding: io.flutter.embedding.engine.i.a.b) {
        channel.a(null)
        if (!mDisposable.a()) {
            mDisposable.dispose()
        }
    }

    override fun onMethodCall(call: i_2, result: j_2.d_2) {
        // A method name not listed below gets the not-implemented reply.
        when (call.a) {
            "getPlatformVersion" -> result.a("Android ${android.os.Build.VERSION.RELEASE}")
            "wrapPerspectiveTransform" -> wrapPerspective(call, result)
            "getDeviceModel" -> {
                // Only the two fixed labels AndroidPad and AndroidPhone are ever returned.
                if (DeviceInfo.isPad(context)) {
                    result.a("AndroidPad")
                } else {
                    result.a("AndroidPhone")
                }
            }
            else -> result.c()
        }
    }

    private fun wrapPerspective(call: i_2, result: j_2.d_2) {
        val byteArray: ByteArray? = call.a("byteArray")
        val pathDoubleArray: List<*>? = call.a("pathDoubleArray")
        // A missing width or height becomes 0, and the check below then rejects it with an error
        // reply.
        val width: Int = call.a<Int>("width") ?: 0
        val height: Int = call.a<Int>("height") ?: 0
        if (byteArray == null || pathDoubleArray == null || width == 0 || height == 0) {
            result.a("", "byteArray or pathList should not be null.", "width and height should not be 0.")
            return
        }
        val left: Double = call.a<Double>("left") ?: 0.0
        val top: Double = call.a<Double>("top") ?: 0.0
        // The lambda below does the conversion and returns the PNG bytes that are passed to
        // result.a on success.
        val pngBytes: d_2<ByteArray> = d_2.a("").a(g.b.l.d_2<String, ByteArray> {

            // Corner points as x/y pairs, shifted by the left/top offset
            val pathArray = DoubleArray(8)
            if (pathDoubleArray != null) {
                for ((i, path) in pathDoubleArray.withIndex()) {
                    val p = path as List<Double>
                    // Point i fills slots 2i and 2i+1. For example, point 1 at (120.0, 80.0) with
                    // left 20.0 and top 10.0 gives pathArray[2]=100.0 and pathArray[3]=70.0.
                    pathArray[i * 2] = p[0] - left
                    pathArray[i * 2 + 1] = p[1] - top
                }
            }
            val imagePixels: IntArray = MnnnetnativeOcr.nativeImageQuality(byteArray, pathArray)
            // createBitmap needs at least width*height entries in imagePixels, so the native
            // result has to match the size the caller passed.
            val straightenedBitmap: Bitmap = Bitmap.createBitmap(imagePixels, width, height, Bitmap.Config.ARGB_8888)
            toPngBytes(straightenedBitmap)
        })
        // On failure the stack trace is logged and the reply carries the error message.
        mDisposable.c(pngBytes.b(g.b.o.a.a()).a(g.b.i.b.a.a()).a({ result.a(it) }, { it.printStackTrace(); result.a("", it.message, null) }))
    }

    private fun toPngBytes(bitmap: Bitmap): ByteArray {
        val output = ByteArrayOutputStream()
        // Quality 100 has no effect for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        // The bytes are copied out before closing, and a failed close is only logged.
        val outputByteArray = output.toByteArray()
        try {
            output.flush()
            output.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return outputByteArray
    }

    // Activity results are not handled by this plugin
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun a(binding: c_2) {
    }

    override fun a() {

    }

    override fun b() {

    }

    override fun b(binding: c_2) {

    }
}
