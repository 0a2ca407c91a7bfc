/*
 * Holds a video file with an md5 string; both paths in getVideoCache pass an empty md5.
 */
package com.hn.library.ext

import java.io.File

data class VideoInfo(val file : File, val md5 : String)
