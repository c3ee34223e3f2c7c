/*
 * Treats a device as a pad when its screen layout is large or bigger.
 */
package ocr.kidsart.device

import android.content.Context
import android.content.res.Configuration

object DeviceInfo {
    fun isPad(context: Context) = context.resources.configuration.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)
}
