/*
 * Shows the mod list and pages it in. The first page loads when the view is created, and the next
 * one loads each time the list can scroll no further down. Pages come from MainActivity's view
 * model sorted by title, and a tap opens ModActivity with the tapped mod.
 */
package com.melvovo.sample.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvovo.sample.MainActivity
import com.melvovo.sample.Mod
import com.melvovo.sample.ModActivity
import com.melvovo.sample.R
import com.melvovo.sample.adapters.ModsAdapter

class ModsFragment : Fragment(R.layout.fragment_mods) {

    val sort = "title"
    val mods = ArrayList<Mod>()
    var page = 0
    /**
     * This blocks a second request while one is pending, since onScrolled fires repeatedly at the
     * bottom.
     */
    var loading = false
    /**
     * This is set by the first empty page, and no request is made after it.
     */
    var lastPage = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = view.findViewById<RecyclerView>(R.id.recyclerMods)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = ModsAdapter(requireContext(), mods) {
            startActivity(Intent(requireContext(), ModActivity::class.java).putExtra("mod", it))
        }
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) loadPage(recyclerView)
            }
        })
        loadPage(recycler)
    }

    // Loads the page after the last one shown, until a page comes back empty
    fun loadPage(recycler: RecyclerView) {
        if (loading || lastPage) return
        loading = true
        (requireActivity() as MainActivity).viewModel.getAllAddons(sort, page + 1)
            .observe(viewLifecycleOwner) {
                loading = false
                // A failed call yields the empty fallback list, which also ends paging.
                if (it.isEmpty()) {
                    lastPage = true
                } else {
                    page++
                    mods.addAll(it)
                    // For example, with 8 rows shown and 2 arriving, rows 8 and 9 are inserted;
                    // pages are 1-based, so page holds the last loaded one.
                    recycler.adapter?.notifyItemRangeInserted(mods.size - it.size, it.size)
                }
            }
    }
}
