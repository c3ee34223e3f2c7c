/*
 * Robolectric tests that drive the plug-ins through the stub messenger as Dart would, checking
 * platform info, perspective warping, gallery saves and listings, permission prompts, and results
 * after activity recreation. Calls go through send; prompts are settled by answer.
 */
package ocr.kidsart

import android.graphics.*
import android.os.Looper.getMainLooper
import com.melberix.kids_art_app.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val media = "top.kikt/photo_manager"

    /**
     * Polls up to 200 times, idling the main looper and sleeping 5 ms, so replies posted from
     * other threads can land; the result is returned even if still not done.
     */
    private fun send(channel: String, method: String, args: Map<String, Any?> = mapOf()) =
        app.get().w().messenger.send(channel, method, args).also {
            repeat(200) { _ -> if (!it.done) { shadowOf(getMainLooper()).idle(); Thread.sleep(5) } }
        }

    /**
     * Replays the last requested permission with one grant result: 0 is PERMISSION_GRANTED, -1 is
     * PERMISSION_DENIED.
     */
    private fun answer(grant: Int) = shadowOf(app.get()).lastRequestedPermission.run {
        app.get().onRequestPermissionsResult(requestCode, requestedPermissions, intArrayOf(grant))
    }

    @Test
    fun startsWithPluginsAnsweringEveryCall() {
        assertEquals("Android 15", send("kids_art", "getPlatformVersion").value)
        for (c in listOf("kids_art", "kids_art/gallery", "kids_art/file_permission", media)) assertTrue(send(c, "x").notImplemented)
        assertEquals("AndroidPhone", send("kids_art", "getDeviceModel").value)
        // Changes the screen size that the next call sees.
        RuntimeEnvironment.setQualifiers("large")
        assertEquals("AndroidPad", send("kids_art", "getDeviceModel").value)
    }

    @Test
    fun perspectiveStraightensTheQuadrilateral() {
        val image = Bitmap.createBitmap(intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.WHITE), 2, 2, Bitmap.Config.ARGB_8888)
        val png = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val corners = listOf(listOf(2.0, 1.0), listOf(3.0, 1.0), listOf(3.0, 2.0), listOf(2.0, 2.0))
        val args = mapOf("byteArray" to png, "pathDoubleArray" to corners, "width" to 2, "height" to 2, "left" to 1.0, "top" to 1.0)
        val out = (send("kids_art", "wrapPerspectiveTransform", args).value as ByteArray).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Green is x=1,y=0 of the 2x2 source, so every output pixel must come from that one pixel.
        assertTrue(IntArray(4).also { out.getPixels(it, 0, 2, 0, 0, 2, 2) }.all { it == Color.GREEN })
        // A missing image, or a width that differs from the image, must be answered with an error
        // of empty code.
        for (bad in listOf(args - "byteArray", args + ("width" to 3))) assertEquals("", send("kids_art", "wrapPerspectiveTransform", bad).code)
    }

    @Test
    fun savedImagesAreListedByType() {
        val saved = listOf("a.png", "b.png").map { send("kids_art/gallery", "saveImage", mapOf("bytes" to byteArrayOf(1), "name" to it)).value }
        // The type 0 listing must equal the saved URIs, in save order.
        assertEquals(saved, send(media, "getAssetList", mapOf("type" to 0)).value)
        // Type 1 queries the video collection, which these saves never touch.
        assertEquals(listOf<Any>(), send(media, "getAssetList", mapOf("type" to 1)).value)
        assertEquals("", send("kids_art/gallery", "saveImage").code)
    }

    @Test
    fun permissionsAreAskedAndChecked() {
        val denied = send(media, "requestPermission")
        answer(-1)
        assertEquals(false, denied.value)
        // Granting read access makes requestPermission answer true without prompting, while
        // checkPermission still reports false because it checks write access.
        shadowOf(app.get().application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        assertEquals(true, send(media, "requestPermission").value)
        assertEquals(false, send("kids_art/file_permission", "checkPermission").value)
    }

    @Test
    fun resultsReachPluginsAfterRecreate() {
        // After a configuration-change recreate, results delivered to the new activity must still
        // reach the plug-ins.
        val activity = app.recreate().get()
        val granted = send(media, "requestPermission")
        answer(0)
        assertEquals(true, granted.value)
        val setting = send(media, "openSetting")
        // answer(0) only reached the prompt's callback and granted nothing, so the settings result
        // reports false.
        shadowOf(activity).run { receiveResult(nextStartedActivityForResult.intent, 0, null) }
        assertEquals(false, setting.value)
    }
}
