package quateza.app.schoolapp

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): `mvn -B test-compile exec:exec@start`. Starts the app from its
 * launcher against the server stand-in, lets the splash finish, prints the text of the screen
 * reached and saves a screenshot of it as target/start-screen.png. Not a test: surefire skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * NATIVE graphics mode makes draw() render real pixels for the screenshot.
     */
    @Test
    fun start() {
        // Nothing is signed in and the walkthrough is unvisited, so this reaches the first-run
        // screen.
        val run = AppRun()
        val screen = run.launch()
        println("Screen reached: ${screen.javaClass.simpleName}")
        println(AppRun.screenText(screen))
        // Each start overwrites the previous screenshot.
        AppRun.screenshot(screen, File("target/start-screen.png"))
        println("Screenshot: target/start-screen.png")
    }
}
