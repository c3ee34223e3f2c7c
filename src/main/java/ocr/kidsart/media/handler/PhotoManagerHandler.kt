/*
 * Serves photo-library calls: asking for read-storage access, listing media URIs by type and
 * opening the app's settings page. Prompts go through PermissionsUtils, whose
 * onRequestPermissionsResult the host must forward. A settings result returns through
 * resultListener, which answers the held settingResult with the current permission state.
 * bindActivity must be called when the activity changes, since prompting and opening settings need
 * one.
 */
package ocr.kidsart.media.handler

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import g.a.c.a.b
import g.a.c.a.i_2
import g.a.c.a.j_2
import g.a.c.a.m
import ocr.kidsart.media.MediaType
import ocr.kidsart.media.permission.PermissionsUtils

class PhotoManagerHandler(
    private val context: Context,
    messenger: b,
    private var activity: Activity?,
    private val permissionsUtils: PermissionsUtils
) : j_2.c_2 {

    private var settingResult: j_2.d_2? = null

    /**
     * Claims only the settings request code; other codes return false and stay unhandled here.
     */
    private val resultListener = m { requestCode, _, _ ->
        if (requestCode != SETTING_REQUEST_CODE) return@m false
        settingResult?.a(isGranted())
        // Cleared so a later result with the same code cannot reply twice.
        settingResult = null
        true
    }

    fun bindActivity(activity: Activity?) {
        this.activity = activity
    }

    fun resultListener(): m = resultListener

    override fun onMethodCall(call: i_2, result: j_2.d_2) {
        val activity = activity
        when (call.a) {
            "requestPermission" -> when {
                isGranted() -> result.a(true)
                activity == null -> result.a(false)
                else -> permissionsUtils.request(activity, arrayOf(READ_EXTERNAL_STORAGE)) { result.a(it) }
            }
            "getAssetList" -> {
                // type indexes both the collection URI and MediaType.values(), whose lowercased
                // name is the mime prefix, so their orders must match; a type outside 0..2 throws.
                val type = call.a<Int>("type") ?: 0
                val uri = arrayOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)[type]
                val mime = arrayOf(MediaType.values()[type].name.lowercase() + "/%")
                val uris = ArrayList<String>()
                // A null cursor leaves the list empty, and the reply is still sent.
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns._ID), "mime_type LIKE ?", mime, null)?.use {
                    while (it.moveToNext()) uris += ContentUris.withAppendedId(uri, it.getLong(0)).toString()
                }
                result.a(uris)
            }
            "openSetting" -> {
                // Held until resultListener sees SETTING_REQUEST_CODE; with no activity nothing
                // starts and the call stays unanswered.
                settingResult = result
                val uri = Uri.fromParts("package", context.packageName, null)
                activity?.startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri), SETTING_REQUEST_CODE)
            }
            else -> result.c()
        }
    }

    private fun isGranted() = context.checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
}

private const val SETTING_REQUEST_CODE = 3002
