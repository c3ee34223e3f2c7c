/*
 * Warps a quadrilateral to the full image size by nearest-pixel sampling through a perspective
 * matrix.
 */
package com.melberix.kids_art.opencv

import android.graphics.BitmapFactory
import android.graphics.Matrix

object MnnnetnativeOcr {
    // Stretches the quadrilateral (top-left, top-right, bottom-right, bottom-left) over the image.
    fun nativeImageQuality(imageBytes: ByteArray, corners: DoubleArray): IntArray {
        val image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        val w = image.width
        val h = image.height
        val pixels = IntArray(w * h).also { image.getPixels(it, 0, w, 0, 0, w, h) }
        val rect = floatArrayOf(0f, 0f, w.toFloat(), 0f, w.toFloat(), h.toFloat(), 0f, h.toFloat())
        val matrix = Matrix().apply { setPolyToPoly(rect, 0, FloatArray(8) { corners[it].toFloat() }, 0, 4) }
        // Output pixel centres as x,y pairs; with w=h=2 and corners 1,0,2,0,2,1,1,1, centre
        // (0.5,0.5) maps to (1.25,0.25).
        val points = FloatArray(w * h * 2) { (if (it % 2 == 0) it / 2 % w else it / 2 / w) + 0.5f }
        matrix.mapPoints(points)
        // Mapped points are truncated and clamped, so that example reads source pixel (1,0) for
        // every output.
        return IntArray(w * h) { pixels[points[it * 2 + 1].toInt().coerceIn(0, h - 1) * w + points[it * 2].toInt().coerceIn(0, w - 1)] }
    }
}
