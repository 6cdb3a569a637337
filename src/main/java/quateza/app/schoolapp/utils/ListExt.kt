/*
 * List helpers that find, drop or replace elements by predicate; the mutating ones return the same
 * list so calls can be chained.
 */
package quateza.app.schoolapp.utils

fun <T> List<T>.findOrFirst(predicate: (T) -> Boolean): T? {
    // Returns the first match, else the first element, else null for an empty list.
    return find{predicate(it)} ?: getOrNull(0)
}

/**
 * Calling this with true on an empty list throws IndexOutOfBoundsException.
 */
fun <T> MutableList<T>.removeFirstIf(predicate : Boolean):MutableList<T> {
    if(predicate) {
        removeAt(0)
    }
    return this
}

fun <T> List<T>.indexOfFirstOrNull(predicate: ((T) -> Boolean)): Int? {
    val index = indexOfFirst {
        predicate.invoke(it)
    }

    // Turns indexOfFirst's -1 sentinel into null.
    return if (index == -1) null else index
}

fun <T> MutableList<T>.replaceFirstIf(newItem: T, condition: (T) -> Boolean): MutableList<T> {
    val index = indexOfFirstOrNull(condition)
    index?.let{
        set(it, newItem)
    }
    return this
}

/**
 * Example: in [a, b, c], b matches at 1 with at = 0. Adding gives [x, a, b, c], b moves to 2, and
 * removing it leaves [x, a, c].
 */
fun <T> MutableList<T>.replaceAtIf(item: T ,at : Int, predicate: (T) -> Boolean): MutableList<T> {
    val index = indexOfFirstOrNull(predicate)
    index?.let{
        // Inserting before removing shifts indices: if at <= it, the matched element has moved to
        // it + 1.
        add(at, item)
        removeAt(if (at <= it) it + 1 else it)
    }
    return this
}
