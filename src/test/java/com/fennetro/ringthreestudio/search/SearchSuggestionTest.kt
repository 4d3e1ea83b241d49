/*
 * Checks that fetchSuggestionData passes its callback exactly these three suggestions, in this
 * order, for the prefix "gold". The list comes back only through the callback, so the test polls
 * until it is set before comparing.
 */
package com.fennetro.ringthreestudio.search

import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.utils.SearchSuggestionUtil
import com.fennetro.ringthreestudio.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Suggestions come from the suggestion host (here the stand-in server, through app.server). */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun suggestionsStartWithTheTypedText() {
        // Null means the callback has not run yet, which is what waitUntil below checks.
        var got: List<String>? = null
        SearchSuggestionUtil.fetchSuggestionData("gold") { got = it }
        waitUntil { got != null }
        assertEquals(listOf("golden", "golden hour", "golden hour (acoustic)"), got)
    }
}
