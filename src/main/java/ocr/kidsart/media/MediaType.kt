/*
 * Lists three media kinds: Image, Video and Audio.
 */
package ocr.kidsart.media

enum class MediaType {
    Image, Video, Audio
}
