package quateza.app.schoolapp.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher for fields that only need to know that their text changed; read the text from the
 * field itself.
 */
abstract class EmptyTextChangedWatcher : TextWatcher {

    abstract fun onTextChanged()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * This runs on every edit, setText included, once the field already holds the new text.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
