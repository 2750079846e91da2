package com.melvovo.sample

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.MobileAds
import com.melvovo.sample.fragment.ModsFragment

class MainActivity : AppCompatActivity() {

    val viewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                MainViewModel(application)
            }
        )[MainViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileAds.initialize(this) {}
        setContentView(R.layout.activity_main)
        // The resolved target decides the region flags and whether ads stay enabled
        viewModel.checkTds(RestApi.TDS).observe(this) {
            if (it.contains("https://www.google.ru/")) {
                App.isRu = true
            } else if (it.contains("https://www.google.com/")) {
                App.isCom = true
            } else {
                App.adsOn = false
            }

            if (App.adsOn) App.showInter(this)


            supportFragmentManager.beginTransaction()
                .replace(R.id.contentFrame, ModsFragment()).commitAllowingStateLoss()
        }
    }

}
