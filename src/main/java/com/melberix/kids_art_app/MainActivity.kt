/*
 * Launch activity that takes all of its behavior from OcrActivity unchanged.
 */
package com.melberix.kids_art_app

import ocr.kidsart.activity.OcrActivity

class MainActivity : OcrActivity()
