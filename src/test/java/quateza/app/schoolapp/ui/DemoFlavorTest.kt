/*
 * Checks that in the demo flavor a shake on the phone-number screen opens a dialog for the server
 * address. After a second server's URL is saved there, the code request goes to that server and
 * not to the first. The second SchoolServer is started inside the test and stopped after it.
 */
package quateza.app.schoolapp.ui

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.R
import quateza.app.schoolapp.utils.SharedPreferencesManager
import schoolserver.SchoolServer

/** Jobs of the "demo" flavor (this class runs in that flavor's surefire execution). */
@RunWith(RobolectricTestRunner::class)
class DemoFlavorTest {
    /**
     * run supplies the first server; other is the one switched to.
     */
    private val run = AppRun()
    private val other = SchoolServer()

    @After
    fun stop() = other.stop()

    @Test
    fun shakeOnPhoneScreenSwitchesTheServer() {
        val otherUrl = other.start()
        val sensors = run.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Added before launch, so the screen finds an accelerometer to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // Marks the walkthrough as seen, so launch lands on the phone-number screen as asserted
        // next.
        SharedPreferencesManager.getInstance().setWalkThroughVisited(true)
        val phone = run.launch()
        assertEquals("PhoneNumberActivity", phone.javaClass.simpleName)

        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // A single strong reading along x, with normal gravity on z, serves as the shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(40f, 0f, 9.8f)).build())
        run.settle(2)
        val url = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.urlEditText)
        url.setText(otherUrl)
        (url.parent as ViewGroup).let { it.getChildAt(it.childCount - 1) }.performClick()   // the save button
        run.settle(2)
        assertEquals(otherUrl, SharedPreferencesManager.getInstance().currentUrl)

        phone.findViewById<EditText>(R.id.activity_phone_number_number_editText).setText("01000000003")
        phone.findViewById<View>(R.id.next).performClick()
        run.settle(6)
        // The code for this number was issued by the new server, and the first server has none.
        assertNotNull(other.lastCode("01000000003"))
        assertNull(run.server.lastCode("01000000003"))
    }
}
