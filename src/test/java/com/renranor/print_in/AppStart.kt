package com.renranor.print_in

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.SupabaseServer
import java.io.File

/**
 * Runs the app in its host: starts the Supabase stand-in, lets the Firestore and Realtime Database
 * stand-ins load -Dstubs.data, starts the launcher activity, saves its screen to target/start.png
 * and prints the texts it shows. Not a test of its own (no Test in its name): run it with
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstubs.data=stubs/data.json
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val url = SupabaseServer.start()
        // The data file's config names the default port; point it at the port the server got.
        val config = FirebaseFirestore.getInstance().collection("supabase_config").document("default")
        config.get().result.data.orEmpty().filterValues { it is String && it.startsWith("http://127.0.0.1:") }
            .mapValues { (_, v) -> (v as String).replace(Regex("^http://127\\.0\\.0\\.1:\\d+"), url) }
            .let { config.set(it, SetOptions.merge()) }
        FirebaseDatabase.getInstance()

        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get().window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/start.png").apply { parentFile!!.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        printTexts(screen)
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
