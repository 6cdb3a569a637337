/*
 * Reads the data binding mapper's private table of layout ids, expects 155 entries, and inflates
 * each one through DataBindingUtil. For each binding, reflection then checks that every public,
 * final, non-static View field was set, so a missing or mismatched view id shows up as a problem
 * naming its layout. A second test inflates the verification layout under the Arabic qualifier and
 * expects the Arabic-specific binding class.
 */
package quateza.app.schoolapp.databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quateza.app.schoolapp.DataBinderMapperImpl
import quateza.app.schoolapp.R

/** Every layout the data binding mapper names inflates into its binding with each view field found. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    // The host is a FragmentActivity, as a layout holding a FragmentContainerView needs its fragment manager.
    private val context by lazy {
        // Wrapping the activity in AppTheme lets theme attributes used in the layouts resolve.
        ContextThemeWrapper(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), R.style.AppTheme)
    }

    /** Inflates the layout through DataBindingUtil; returns the binding's problems, naming the layout. */
    private fun inflate(id: Int): Pair<ViewDataBinding?, List<String>> {
        val name = context.resources.getResourceEntryName(id)
        val binding = try {
            // attachToParent is false, so the FrameLayout only supplies layout params.
            DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), id, FrameLayout(context), false)
        } catch (e: Throwable) {
            // An inflation error is reported rather than rethrown, so one broken layout does not
            // hide the others.
            return null to listOf("$name: $e")
        } ?: return null to listOf("$name: no binding")
        val missing = binding.javaClass.fields
            .filter { Modifier.isFinal(it.modifiers) && !Modifier.isStatic(it.modifiers) && View::class.java.isAssignableFrom(it.type) }
            .filter { it.get(binding) == null }
            .map { "$name: ${binding.javaClass.simpleName}.${it.name} is null" }
        return binding to missing
    }

    @Test
    fun everyMappedLayoutInflatesWithAllItsViews() {
        val lookup = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP")
            .apply { isAccessible = true }.get(null) as SparseIntArray
        // The count pins the table: adding or removing a bound layout means changing this number.
        assertEquals(155, lookup.size())
        val problems = (0 until lookup.size()).flatMap { inflate(lookup.keyAt(it)).second }
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }

    @Test
    @Config(qualifiers = "ar")
    fun arabicVerificationLayoutInflatesIntoItsOwnBinding() {
        val (binding, problems) = inflate(R.layout.activity_verification)
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
        assertEquals(ActivityVerificationBindingArImpl::class.java, binding!!.javaClass)
    }
}
