/*
 * Fills the mod screen from the ModViewModel's localMod: image list, HTML description, title, back
 * button, optional native ads and the list of files. Tapping a file either starts its download at
 * once or, when App.isCom is set, first shows a dialog whose button starts it. A broadcast
 * receiver follows DownloadService progress: below 100 it shows the activity's progress view, and
 * at 100 it records the download, refreshes the row and replaces this fragment with ModFragment2.
 * Views are bound in onViewCreated and filled in onActivityCreated, which runs after it.
 */
package com.melvovo.sample.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.melvovo.sample.App
import com.melvovo.sample.Download
import com.melvovo.sample.ModActivity
import com.melvovo.sample.ModViewModel
import com.melvovo.sample.R
import com.melvovo.sample.adapters.DownloadAdapter
import com.melvovo.sample.adapters.PhotoAdapter
import com.melvovo.sample.databinding.FragmentModBinding
import com.melvovo.sample.service.ProgressDownload

class ModFragment : Fragment(R.layout.fragment_mod) {

    /**
     * This is created and registered in onActivityCreated, and it stays null when localMod is
     * null.
     */
    var receiver: BroadcastReceiver? = null
    lateinit var binding: FragmentModBinding
    lateinit var viewModel: ModViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so this is the same instance that ModActivity
        // filled before adding this fragment.
        viewModel = ViewModelProvider(requireActivity()).get(ModViewModel::class.java)
        binding = FragmentModBinding.bind(view)
    }

    override fun onDestroy() {
        // This pairs with the registration made in onActivityCreated.
        requireActivity().unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nothing is filled, and no receiver is registered, while the activity holds no mod.
        viewModel.localMod?.let { mod ->
            mod.images?.let {
                binding.viewPager.layoutManager = LinearLayoutManager(requireContext())
                binding.viewPager.adapter = PhotoAdapter(requireContext(), it)
            }
            // The description is HTML, so its tags are rendered rather than shown as text.
            binding.itemDescription.text = Html.fromHtml(mod.text)
            binding.itemTitle.text = mod.title
            binding.buttonBack.setOnClickListener {
                requireActivity().finish()
            }


            // Both native ad slots load only while ads are on. Otherwise both templates are
            // hidden, and the tests check them as GONE.
            if (App.adsOn) {
                val adLoader = AdLoader.Builder(
                    context,
                    requireActivity().resources.getString(R.string.nativ)
                )
                    .forNativeAd { nativeAd -> binding.myTemplate.setNativeAd(nativeAd) }
                    .build()

                adLoader.loadAd(AdRequest.Builder().build())
                val adLoader2 = AdLoader.Builder(
                    context,
                    requireActivity().resources.getString(R.string.nativ2)
                )
                    .forNativeAd { nativeAd -> binding.myTemplate2.setNativeAd(nativeAd) }
                    .build()

                adLoader2.loadAd(AdRequest.Builder().build())

            } else {
                binding.myTemplate.visibility = View.GONE
                binding.myTemplate2.visibility = View.GONE
            }

            // Follows download progress and moves on to the install screen once a file is complete
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Broadcasts can arrive after the fragment is detached, and requireActivity
                    // would then throw.
                    if (!isAdded) {
                        return
                    }
                    intent?.let {
                        // An intent without a ProgressDownload item is ignored.
                        val item: ProgressDownload = it.getSerializableExtra("item") as? ProgressDownload ?: return
                        val adapter = binding.recyclerDownload.adapter as DownloadAdapter?
                        adapter?.let {
                            // Rows are matched by file name, since ProgressDownload.id carries the
                            // Download's fileName as DownloadService sends it.
                            for (di in adapter.list.indices) {
                                val download = adapter.list[di]
                                if (download.fileName == item.id) {
                                    // For example, 50 for skins.mcpack shows the progress view.
                                    // DownloadService sends 100 only after the file is fully
                                    // written, so at 100 the file exists.
                                    if (item.progress < 100) {
                                        (requireActivity() as ModActivity).showProgress()
                                    } else {
                                        // This is saved before the swap so that the fragment
                                        // replacing this one can read from the shared view model
                                        // which file finished.
                                        viewModel.download = download
                                        (requireActivity() as ModActivity).hideProgress()
                                        // The row is relabelled as downloaded, because the adapter
                                        // checks the file at bind time.
                                        adapter.notifyItemChanged(di)
                                        (requireActivity() as ModActivity).setModFragment(
                                            ModFragment2()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }


            // Only broadcasts from senders holding the named permission are received, and the
            // filter matches the action that DownloadService sends.
            requireActivity().registerReceiver(receiver, IntentFilter("message_progress"), "com.melvovo.sample.PROGRESS", null)
            // Without downloads no file list is set up, but the receiver above stays registered.
            mod.downloads?.let {
                binding.recyclerDownload.layoutManager = LinearLayoutManager(requireContext())
                binding.recyclerDownload.adapter = DownloadAdapter(
                    requireContext(), it,
                    object : DownloadAdapter.DownloadListener {
                        override fun onDownload(download: Download, position: Int) {
                            // With App.isCom set, the download waits for the dialog's button, so
                            // no service starts on the tap itself.
                            if (App.isCom) {
                                val dv =
                                    LayoutInflater.from(requireContext())
                                        .inflate(R.layout.dialog_install_mod, null, false)

                                val dl =
                                    AlertDialog.Builder(requireContext()).setView(dv).show()
                                val button = dv.findViewById<TextView>(R.id.button)
                                val template = dv.findViewById<TemplateView>(R.id.my_template)
                                // The dialog's own ad template follows the same adsOn switch as
                                // the screen's templates.
                                if (App.adsOn) {
                                    val adLoader = AdLoader.Builder(
                                        context,
                                        requireActivity().resources.getString(R.string.nativ)
                                    )
                                        .forNativeAd { nativeAd -> template.setNativeAd(nativeAd) }
                                        .build()

                                    adLoader.loadAd(AdRequest.Builder().build())
                                } else template.visibility = View.GONE
                                button.setOnClickListener {
                                    (requireActivity() as ModActivity).startDownload(
                                        mod,
                                        position
                                    )
                                    // The dialog closes once the service has been asked to start.
                                    dl.dismiss()
                                }
                                // This removes the window's default background so only the
                                // inflated layout's own look shows.
                                dl.window?.setBackgroundDrawable(null)
                            } else {
                                (requireActivity() as ModActivity).startDownload(
                                    mod,
                                    position
                                )
                            }
                        }

                    })
            }
        }

    }

}
