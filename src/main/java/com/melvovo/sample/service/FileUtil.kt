/*
 * Maps a file name to its path in the app's private files directory.
 */
package com.melvovo.sample.service

import android.content.Context
import java.io.File

object FileUtil {
    fun getFile(context: Context, fileName: String) = File(context.filesDir, fileName)
}
