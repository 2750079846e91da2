package com.melvovo.sample.fragment

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.melvovo.sample.App
import com.melvovo.sample.ModViewModel
import com.melvovo.sample.R
import com.melvovo.sample.databinding.FragmentMod2Binding
import com.melvovo.sample.service.FileUtil
import java.io.File

class ModFragment2 : Fragment(R.layout.fragment_mod_2) {

    lateinit var binding: FragmentMod2Binding
    lateinit var viewModel: ModViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(ModViewModel::class.java)
        binding = FragmentMod2Binding.bind(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.localMod?.let { mod ->
            binding.itemDescription.text = mod.title
            binding.buttonBack.setOnClickListener {
                requireActivity().finish()
            }
            binding.buttonOpen.setOnClickListener {
                viewModel.download?.let {
                    val file = FileUtil.getFile(requireActivity(), it.fileName)
                    installMod(file.name, file)
                }
            }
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


        }
    }

    fun installMod(name: String, file: File) {
        val uri = FileProvider.getUriForFile(
            requireContext(),
            requireActivity().packageName + ".provider",
            file
        )
        val extension = name.substring(name.lastIndexOf(".") + 1)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/$extension")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            requireActivity().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            AlertDialog.Builder(context).setTitle("Error")
                .setMessage("Minecraft PE is not installed on your device, or its version is outdated. Please install the game and try again.")
                .setPositiveButton("ok", null).show()
        }
    }

}
