package quateza.app.schoolapp.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class ListExtTest {

    @Test
    fun replaceAtIfMovesTheMatchedItemAndKeepsTheOthers() {
        // An item re-dated to an earlier place (at 1 <= its old index 2), as homework lists do.
        val earlier = mutableListOf("a", "b", "c").replaceAtIf("c2", 1) { it == "c" }
        // And to a later place.
        val later = mutableListOf("a", "b", "c").replaceAtIf("a2", 2) { it == "a" }

        // The target index counts in the list before removal: "a2" asked at 2 lands at 1 once "a"
        // is taken out.
        assertEquals(listOf("a", "c2", "b"), earlier)
        assertEquals(listOf("b", "a2", "c"), later)
    }
}
