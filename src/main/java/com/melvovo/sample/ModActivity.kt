/*
 * Shows one mod. It takes the mod from the launching intent, asks RestApi for that mod's page,
 * stores the answer in the activity's ModViewModel and then puts a ModFragment in the frame.
 * Fragments call back into it to show or hide the progress view, swap fragments and start a
 * DownloadService for a chosen file.
 */
package com.melvovo.sample

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melvovo.sample.fragment.ModFragment
import com.melvovo.sample.service.DownloadService

class ModActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mod)
        val viewModel = ViewModelProvider(this).get(ModViewModel::class.java)
        val mod = intent.getSerializableExtra("mod") as Mod
        // Without the page, the mod from the list is shown as it is
        RestApi.create().getPage(mod).live(mod).observe(this) {
            // This is set before the fragment is added, because ModFragment reads localMod when it
            // fills its views.
            viewModel.localMod = it
            setModFragment(ModFragment())
        }
    }

    fun setModFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.modFrame, fragment)
            .commitAllowingStateLoss()
    }

    fun showProgress() {
        findViewById<View>(R.id.progress).visibility = View.VISIBLE
    }

    fun hideProgress() {
        findViewById<View>(R.id.progress).visibility = View.GONE
    }

    fun startDownload(mod: Mod, position: Int) {
        startService(
            Intent(this, DownloadService::class.java).putExtra("download", mod.downloads!![position])
        )
    }
}
