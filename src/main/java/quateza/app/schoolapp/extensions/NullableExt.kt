package quateza.app.schoolapp.extensions

/**
 * A null Boolean counts as false.
 */
fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * The same as [Boolean.orFalse], for callers that pass the value as an argument.
 */
@JvmName("orFalseOf")
fun orFalse(value: Boolean?): Boolean = value ?: false

/**
 * A null Int counts as zero.
 */
fun Int?.orZero(): Int = this ?: 0
