/*
 * Sets up a PhotoManagerHandler on the top.kikt/photo_manager channel and ties it to the host
 * activity's lifecycle. Attaching creates the handler with one shared PermissionsUtils, so
 * permission results caught by the listener reach the same object the handler was given. Activity
 * attach and reattach bind the activity and add the permission and result listeners. The detach
 * paths either hand the result listener to the binding's b or unbind the activity.
 */
package ocr.kidsart.media

import android.content.Context
import g.a.c.a.b
import g.a.c.a.j_2
import g.a.c.a.o
import io.flutter.embedding.engine.i.c.c_2
import ocr.kidsart.media.handler.PhotoManagerHandler
import ocr.kidsart.media.permission.PermissionsUtils

class PhotoManagerPlugin : io.flutter.embedding.engine.i.a,io.flutter.embedding.engine.i.c.a {

    private var photoManager: PhotoManagerHandler? = null
    private var activityBinding: c_2? = null

    /**
     * Shared by the handler and by every PermissionResultListener created here.
     */
    private val permissionsUtils = PermissionsUtils()

    override fun onAttachedToEngine(binding: io.flutter.embedding.engine.i.a.b) {
        val context: Context = binding.a()
        val messenger: b = binding.b()
        photoManager = PhotoManagerHandler(context, messenger, null, permissionsUtils)
        // photoManager was set on the line above, so the !! cannot fail here.
        PhotoManagerPlugin.registerWith(photoManager!!, binding.b())
    }

    override fun a(binding: c_2) {
        activityBinding = binding
        photoManager?.bindActivity(binding.e())
        binding.a(createPermissionHandler(permissionsUtils))
        photoManager?.let { binding.a(it.resultListener()) }
    }

    override fun b(binding: c_2) {
        // On reattach the handler gets the new activity, and the listeners are added again.
        a(binding)
    }

    override fun onDetachedFromEngine(binding: io.flutter.embedding.engine.i.a.b) {}

    override fun a() {
        // Copied to a local so the null check still holds for the call below.
        val activityBinding = activityBinding
        if (activityBinding != null && photoManager != null) {
            activityBinding.b(photoManager!!.resultListener())
        }
    }

    override fun b() {
        photoManager?.bindActivity(null)
    }

    companion object {

        private class PermissionResultListener(
                private val permissionsUtils: PermissionsUtils
        ) : o {
            override fun onRequestPermissionsResult(
                    requestCode: Int,
                    permissions: Array<String>,
                    grantResults: IntArray
            ): Boolean {
                permissionsUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
                // Always returns false after forwarding the result to permissionsUtils.
                return false
            }
        }

        fun registerWith(plugin: PhotoManagerHandler, messenger: b) {
            val channel = j_2(messenger, "top.kikt/photo_manager")
            channel.a(plugin)
        }

        fun createPermissionHandler(permissionsUtils: PermissionsUtils): o {
            return PermissionResultListener(permissionsUtils)
        }
    }

}
