/*
 * Lists a mod's files as text rows. Each row's label says whether the file already exists in app
 * storage, and a tap hands the download and its position to the listener.
 */
package com.melvovo.sample.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvovo.sample.Download
import com.melvovo.sample.R
import com.melvovo.sample.service.FileUtil

class DownloadAdapter(val context: Context, val list: List<Download>, val listener: DownloadListener) :
    RecyclerView.Adapter<DownloadAdapter.Holder>() {

    interface DownloadListener {
        fun onDownload(download: Download, position: Int)
    }

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(context).inflate(R.layout.item_download, parent, false) as TextView
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val download = list[position]
        // The file is checked at every bind, so calling notifyItemChanged after a download
        // finishes relabels the row.
        val saved = FileUtil.getFile(context, download.fileName).exists()
        holder.name.text = context.getString(
            if (saved) R.string.downloaded else R.string.download, download.fileName
        )
        // The position is captured at bind time, and ModFragment uses it as an index into
        // mod.downloads.
        holder.name.setOnClickListener { listener.onDownload(download, position) }
    }
}
