package com.galrebex.licensesactivity

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 15: the open-source licences screen. */
@RunWith(RobolectricTestRunner::class)
class LicensesActivityTest {
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun showsTitleBackAndTheBundledLicencesPage() {
        val activity = Robolectric.buildActivity(LicensesActivity::class.java).setup().get()
        val all = views(activity.window.decorView)
        assertEquals(1, all.filterIsInstance<TextView>().count { it.text == "开源许可" && it !is Button })
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("file:///android_asset/open_source_licenses.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(activity.assets.open("open_source_licenses.html").bufferedReader().readText().contains("Apache"))

        all.filterIsInstance<Button>().single { it.visibility == View.VISIBLE }.performClick()
        assertTrue(activity.isFinishing)
    }
}
