/*
 * Robolectric tests for SearchViewDialog over three rows: 北京 with a red drawable, 上海, and Hefei.
 * The picked field records whatever onSelect last delivered. The helpers configure and show the
 * dialog, force a layout so row views exist, and read each row's text or the checked state of the
 * first two rows. search sets the query without submitting it, which triggers the filter, and
 * returns the texts now displayed.
 */
package cn.calsaro.dialog

import android.app.Activity
import android.graphics.*
import android.graphics.drawable.ColorDrawable
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class SearchViewDialogTest {
    val rows = listOf(DataModel(1, "北京", ColorDrawable(Color.RED)), DataModel(2, "上海"), DataModel(3, "Hefei"))
    var picked: DataModel? = null
    val dialog = SearchViewDialog(Robolectric.setupActivity(Activity::class.java), rows).apply { onSelect = { picked = it } }
    val rv get() = dialog.findViewById<RecyclerView>(R.id.recycler_view)

    fun show(mode: SearchViewDialog.() -> Unit) = dialog.run { mode(); show(); row(0) }
    // Without a measure and layout pass the RecyclerView creates no view holders, and the lookup
    // would return null.
    fun row(i: Int) = rv.run { measure(0, 0); layout(0, 0, 480, 800); findViewHolderForAdapterPosition(i)!!.itemView }
    fun text(i: Int) = row(i).findViewById<TextView>(R.id.item_text)
    fun checked(id: Int) = (0..1).map { row(it).findViewById<CompoundButton>(id).isChecked }
    fun search(query: String): List<String> {
        dialog.findViewById<SearchView>(R.id.search_view).setQuery(query, false)
        return (0 until rv.adapter!!.itemCount).map { text(it).text.toString() }
    }

    @Test fun rowsShow() {
        show { drawableSize = 30; textColor = Color.BLUE }
        val shown = text(0).run { listOf(text.toString(), compoundDrawables[0].bounds.width(), currentTextColor) }
        assertEquals(listOf("北京", 30, Color.BLUE), shown)
    }

    @Test fun search() {
        show { }
        assertEquals(listOf("上海"), search("shanghai"))
        assertEquals(listOf("Hefei"), search("hef"))
        // Only Hefei is showing now, and it was created without a drawable, so its left compound
        // drawable is null.
        assertNull(text(0).compoundDrawables[0])
        // An empty query restores all three rows.
        assertEquals(3, search("").size)
        assertEquals(0, search("jingbei").size)
    }

    @Test fun singleSelect() {
        show { showRadioIcon = true; radioDefault = rows[0] }
        assertEquals(listOf(true, false), checked(R.id.item_radio))
        // The query h keeps 上海 and Hefei, because 北京 contains no h, so positions 0 and 1 are those
        // two rows and the final pick is rows[2].
        search("h")
        row(0).performClick()
        assertEquals(listOf(true, false), checked(R.id.item_radio))
        row(1).performClick()
        assertEquals(listOf(false, true), checked(R.id.item_radio))
        assertSame(rows[2], picked)
    }

    @Test fun multiSelect() {
        show { isMultiSelect = true }
        // Row 0 is clicked once and ends checked; row 1 is clicked twice and ends unchecked.
        // Picked is still rows[1], because onSelect fires on every click.
        listOf(0, 1, 1).forEach { row(it).performClick() }
        assertEquals(listOf(true, false), checked(R.id.item_check))
        assertSame(rows[1], picked)
    }
}
