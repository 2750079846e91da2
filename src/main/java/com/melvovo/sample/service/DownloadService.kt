/*
 * Each intent is handled on the service's worker thread, one at a time. The Download extra is
 * fetched with OkHttp and streamed into the file that FileUtil names. Percentages go out for each
 * chunk, 100 goes out only after the file is closed, and any I/O failure deletes the file.
 */
package com.melvovo.sample.service

import android.app.IntentService
import android.content.Intent
import com.melvovo.sample.Download
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/** Fetches a download into its file, broadcasting "message_progress" as the bytes arrive. */
class DownloadService : IntentService("DownloadService") {

    override fun onHandleIntent(intent: Intent?) {
        val download = intent?.getSerializableExtra("download") as Download
        val file = FileUtil.getFile(this, download.fileName)
        try {
            val response = OkHttpClient().newCall(Request.Builder().url(download.url).build()).execute()
            // A non-success status takes the same path as an I/O failure.
            if (!response.isSuccessful) throw IOException("HTTP ${response.code()}")
            val body = response.body()!!
            val total = body.contentLength()
            var done = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var read = input.read(buffer)
                    while (read >= 0) {
                        output.write(buffer, 0, read)
                        done += read
                        // 100 is kept for the end, when the file is complete
                        if (total > 0) send(download.fileName, (done * 100 / total).toInt().coerceAtMost(99))
                        read = input.read(buffer)
                    }
                }
            }
            send(download.fileName, 100)
        } catch (e: IOException) {
            e.printStackTrace()
            file.delete()
        }
    }

    private fun send(id: String, progress: Int) {
        sendBroadcast(Intent("message_progress").putExtra("item", ProgressDownload(id, progress)))
    }
}
