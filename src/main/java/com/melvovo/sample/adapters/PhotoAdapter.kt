/*
 * Shows a list of image URLs, fetching each image over HTTP when its row is bound and decoding it
 * off the main thread. The view's tag keeps the URL it was last bound to, so a late answer is
 * dropped once the row has been reused for another image.
 */
package com.melvovo.sample.adapters

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melvovo.sample.R
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class PhotoAdapter(val context: Context, val images: List<String>) :
    RecyclerView.Adapter<PhotoAdapter.Holder>() {

    private val client = OkHttpClient()

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false) as ImageView
    )

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val url = images[position]
        // The old picture is cleared so a reused row shows nothing until its own image arrives.
        holder.image.setImageDrawable(null)
        holder.image.tag = url
        client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            // A failed fetch leaves the row empty.
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                val bitmap = response.body()!!.use { BitmapFactory.decodeStream(it.byteStream()) }
                // The row may have been bound to another image meanwhile
                holder.image.post { if (holder.image.tag == url) holder.image.setImageBitmap(bitmap) }
            }
        })
    }
}
