/*
 * Holds one callback per permission prompt and answers it once the activity forwards a result
 * carrying this request code.
 */
package ocr.kidsart.media.permission

import android.app.Activity
import android.content.pm.PackageManager

class PermissionsUtils {
    private var pending: ((Boolean) -> Unit)? = null

    fun request(activity: Activity, permissions: Array<String>, callback: (Boolean) -> Unit) {
        pending = callback
        activity.requestPermissions(permissions, REQUEST_CODE)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        // Granted only if every entry is granted; an empty array, as from a cancelled prompt,
        // counts as denied.
        pending?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        pending = null
    }
}

private const val REQUEST_CODE = 3001
