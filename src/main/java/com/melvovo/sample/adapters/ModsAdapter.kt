/*
 * Shows each mod's title as a single text row and passes the tapped mod to the callback. The list
 * is read live, so its owner must notify the adapter after adding items.
 */
package com.melvovo.sample.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvovo.sample.Mod
import com.melvovo.sample.R

class ModsAdapter(val context: Context, val list: List<Mod>, val onClick: (Mod) -> Unit) :
    RecyclerView.Adapter<ModsAdapter.Holder>() {

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(context).inflate(R.layout.item_mod, parent, false) as TextView
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val mod = list[position]
        // A null title leaves the row blank.
        holder.title.text = mod.title
        holder.title.setOnClickListener { onClick(mod) }
    }
}
