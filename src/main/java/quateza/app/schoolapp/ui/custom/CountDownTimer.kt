/*
 * Runs an Android countdown that writes the remaining time into a TextView as localized two-digit
 * minutes and seconds, and reports progress through three callbacks the implementer supplies.
 * setupTimer builds, starts and returns the timer, so the caller must keep the returned timer to
 * cancel it. Each tick calls onRemainingTimeChanged, redraws the text, then tests
 * timerReachedTenPercentOfDurationTime; onFinish shows zeros and then calls onTimerFinished.
 */
package quateza.app.schoolapp.ui.custom

import android.annotation.SuppressLint
import android.widget.TextView
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import java.util.Locale

interface CountDownTimer {
    /**
     * The countdown runs for totalTimeMilliSeconds, but the ten-percent threshold comes from
     * totalDurationTimeInMilliSeconds, so a timer started with less time left still measures
     * against the full duration.
     */
    fun setupTimer(totalDurationTimeInMilliSeconds:Long, totalTimeMilliSeconds: Long, countInterval: Long, timerTextView: TextView): android.os.CountDownTimer {
        val timer = object : android.os.CountDownTimer(totalTimeMilliSeconds, countInterval) {
            override fun onTick(millisUntilFinished: Long) {
                onRemainingTimeChanged(millisUntilFinished)
                // convert milliseconds to seconds first,
                // then represent it in minutes and seconds
                val durationSeconds = millisUntilFinished.toFloat() / Constants.ONE_SECOND_IN_MILLISECONDS
                val minutes = durationSeconds / 60f
                val hours = minutes / 60f

                // Minutes are total minutes, not minutes within an hour: 125000 ms gives 125 s and
                // shows 02:05, while 90 minutes left shows 90:00.
                timerTextView.text = String.format(
                    Locale.getDefault(),
                    "%s:%s",
                    LocalizationUtils.getInputNumberLocalizedFormat(
                        DecimalFormatUtils.countTwoDigitsFormat.format(minutes.toLong())
                    ),
                    LocalizationUtils.getInputNumberLocalizedFormat(
                        DecimalFormatUtils.countTwoDigitsFormat.format((durationSeconds % 60).toLong())
                    )
                )
                // Once the remaining time is at or under the threshold this stays true on every
                // later tick, so onTimerReachedTenPercent runs repeatedly rather than once.
                if (timerReachedTenPercentOfDurationTime(totalDurationTimeInMilliSeconds,hours,minutes)) {
                    onTimerReachedTenPercent()
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                timerTextView.text = String.format(
                    Locale.getDefault(),
                    "%s:%s",
                    LocalizationUtils.getInputNumberLocalizedFormat(
                        DecimalFormatUtils.countTwoDigitsFormat.format(0)
                    ),
                    LocalizationUtils.getInputNumberLocalizedFormat(DecimalFormatUtils.countTwoDigitsFormat.format(0))
                )
                onTimerFinished()
            }
        }
        timer.start()
        return timer
    }

    // 0.1 decimal value
    companion object {
        const val TEN_PERCENT_DECIMAL = 0.1
    }

    /**
     * With a 600000 ms duration the threshold is 1 minute, or 1/60 hour; at 59000 ms left, minutes
     * are about 0.98 and hours about 0.016, both at or under it, so it returns true.
     */
    fun timerReachedTenPercentOfDurationTime(totalDurationTimeInMilliSeconds:Long, currentHours:Float, currentMinutes:Float) : Boolean {
        // 1000 to shift from milliseconds to seconds
        // 60 to shift from seconds to minutes
        val tenPercentOfDurationTimeMinutes = ((TEN_PERCENT_DECIMAL * totalDurationTimeInMilliSeconds).toFloat() / Constants.ONE_SECOND_IN_MILLISECONDS) / 60f
        val tenPercentOfDurationTimeHours = tenPercentOfDurationTimeMinutes / 60f

        // if timer reached its last 10% hours its minutes also must be less than or equal 10% minutes
        if (currentHours <= tenPercentOfDurationTimeHours) {
            if (currentMinutes <= tenPercentOfDurationTimeMinutes)
                return true
        }
        return false
    }

    fun onRemainingTimeChanged(remainingTime:Long)
    fun onTimerReachedTenPercent()
    fun onTimerFinished()
}
