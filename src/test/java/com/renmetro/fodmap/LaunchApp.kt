package com.renmetro.fodmap

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the manifest's MAIN/LAUNCHER activity as Android would, prints the texts on screen and writes
 * target/screenshots/launcher.png. Not matched by surefire's default includes: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RealmRobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        Screens.idle()
        println("Launcher activity: ${type.name}")
        Screens.viewTexts(activity.window.decorView).forEach { println("  | $it") }
        val shot = Screens.render(activity)
        val png = Screens.writePng(shot, "launcher")
        println("Screenshot: ${png.absolutePath} (${shot.width}x${shot.height}, ${Screens.distinctColors(shot)} colours)")
    }
}
