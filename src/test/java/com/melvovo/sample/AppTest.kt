/*
 * Drives the app end to end under Robolectric through stubs.Host against the local ModServer. Host
 * launches the activities and services the app asks for and reads and taps the screen. Each test
 * resets the App flags, starts the app with a chosen traffic-check target and checks what shows:
 * start-up flags, paging, the mod page and its ads, downloading and opening a file, progress
 * broadcasts and a failed download.
 */
package com.melvovo.sample

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.melvovo.sample.fragment.ModFragment2
import com.melvovo.sample.fragment.ModsFragment
import com.melvovo.sample.service.DownloadService
import com.melvovo.sample.service.FileUtil
import com.melvovo.sample.service.ProgressDownload
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Host
import stubs.ModServer

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    companion object {
        // This redirects the traffic check to example.org, a target that the tests expect to turn
        // ads and isCom off.
        val adsOff by lazy { ModServer("https://example.org/").url + "/B8BGZT" }
    }

    /**
     * App's flags are process-wide fields, so each test first sets them back to their start
     * values.
     */
    @Before
    fun freshProcess() {
        App.isRu = false
        App.isCom = false
        App.adsOn = true
    }

    /**
     * Finds the fragment in the given frame of the activity now on top.
     */
    private fun fragment(id: Int) = (Host.top as AppCompatActivity).supportFragmentManager.findFragmentById(id)

    private fun mods() = fragment(R.id.contentFrame) as ModsFragment

    private fun openMod(title: String) {
        Host.tap(title)
        Host.settle()
        assertTrue(Host.top is ModActivity)
    }

    @Test
    fun startSetsComAndShowsList() {
        Host.start()
        assertTrue(App.isCom && App.adsOn && !App.isRu)
        assertTrue("Apocalypse" in Host.screen())
        // Closed before the check answers
        freshProcess()
        // Destroying a new MainActivity before its check answers must leave isCom unset.
        Robolectric.buildActivity(MainActivity::class.java).create().destroy()
        Host.settle()
        assertFalse(App.isCom)
    }

    @Test
    fun ruKeepsAdsAndOtherTargetsOrNoServerTurnThemOff() {
        Host.start(ModServer("https://www.google.ru/").url + "/B8BGZT")
        assertTrue(App.isRu && App.adsOn)
        // A stopped server gives an address at which the check fails outright.
        val down = ModServer().apply { stop() }.url + "/B8BGZT"
        for (tds in listOf(adsOff, down)) {
            freshProcess()
            Host.start(tds)
            assertFalse(App.adsOn || App.isCom || App.isRu)
            assertTrue(mods().isAdded)
        }
    }

    @Test
    fun listPagesSortedUntilAnEmptyPage() {
        Host.start()
        assertEquals(listOf("Apocalypse", "Biomes", "Castle"), Host.screen().take(3))
        assertFalse("Zombies" in Host.screen())
        repeat(3) {
            Host.scroll()
            Host.settle()
        }
        assertTrue("Zombies" in Host.screen())
        // There are ten mods: with pages of 8, page 2 brings 2 and page 3 comes back empty, which
        // sets lastPage.
        assertEquals(10, mods().mods.size)
        assertTrue(mods().lastPage)
    }

    @Test
    fun modPageShowsItsPageAndAdsOnlyWhenOn() {
        // Each pair is a traffic-check target and the expected visibility of the screen's first ad
        // template.
        for ((tds, ads) in listOf(adsOff to View.GONE, Host.server.url + "/B8BGZT" to View.VISIBLE)) {
            freshProcess()
            Host.start(tds)
            openMod("Castle")
            assertTrue("A castle with towers." in Host.screen().map { it.trim() })
            // The two images and two files come from the mod's page, because the list answer
            // carries only titles.
            assertEquals(2, Host.top.findViewById<RecyclerView>(R.id.viewPager).adapter!!.itemCount)
            assertEquals(2, Host.top.findViewById<RecyclerView>(R.id.recyclerDownload).adapter!!.itemCount)
            assertEquals(ads, Host.top.findViewById<View>(R.id.my_template).visibility)
            Host.tap("Back")
            Host.settle()
            assertTrue(Host.top is MainActivity)
        }
    }

    @Test
    fun downloadThenInstall() {
        Host.start(adsOff)
        openMod("Castle")
        Host.tap("Download castle.mcaddon")
        Host.settle()
        // At 100 the receiver swaps in ModFragment2 and hides the progress view.
        assertTrue(fragment(R.id.modFrame) is ModFragment2)
        assertEquals(View.GONE, Host.top.findViewById<View>(R.id.progress).visibility)
        val file = FileUtil.getFile(app, "castle.mcaddon")
        assertTrue(File("stubs/data/files/castle.mcaddon").readBytes().contentEquals(file.readBytes()))
        Host.tap("Open")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The file is expected to be offered to other apps as a readable content URI with the
        // mod's type.
        assertEquals("content://com.melvovo.sample.provider/mods/castle.mcaddon", intent.data.toString())
        assertEquals("application/mcaddon", intent.type)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // With no app to take the file
        shadowOf(app).checkActivities(true)
        Host.tap("Open")
        Host.settle()
        // The error shows on screen, and the ok tap closes it.
        assertTrue("Error" in Host.screen())
        Host.tap("ok")
        Host.tap("Back")
        Host.settle()
        openMod("Castle")
        // The row now reads downloaded, since the file exists in app storage.
        assertTrue("castle.mcaddon: downloaded" in Host.screen())
    }

    @Test
    fun progressBelow100ShowsAndComAsksFirst() {
        Host.start()
        openMod("Castle")
        // A broadcast with no item must be ignored without a crash.
        app.sendBroadcast(Intent("message_progress"))
        app.sendBroadcast(Intent("message_progress").putExtra("item", ProgressDownload("skins.mcpack", 50)))
        Host.settle()
        assertEquals(View.VISIBLE, Host.top.findViewById<View>(R.id.progress).visibility)
        Host.tap("Download skins.mcpack")
        // With isCom set, a tap opens the dialog and starts no service yet.
        assertTrue(shadowOf(app).peekNextStartedService() == null && Host.dialog() != null)
        Host.tap("Download")
        Host.settle()
        assertTrue(fragment(R.id.modFrame) is ModFragment2)
    }

    @Test
    fun failedDownloadLeavesNoFile() {
        Host.start()
        // No such file exists in stubs/data, so the server answers 404.
        val download = Download("none.mcpack", Host.server.url + "/files/none.mcpack")
        app.startService(Intent(app, DownloadService::class.java).putExtra("download", download))
        Host.settle()
        // The service deletes its file when the download fails.
        assertFalse(FileUtil.getFile(app, "none.mcpack").exists())
    }
}
