/*
 * A dialog that lists rows in a RecyclerView and filters them as the user types in a SearchView. A
 * row is kept when its value or pinyin contains the query, ignoring case. The adapter gets the
 * dialog as its click listener, and it reads each clicked row's DataModel from the view tag. In
 * multi-select mode a click toggles that row's isChecked. In single-select mode a click records
 * the row in radioDefault and has the adapter rebind. In both modes onSelect then receives the
 * row.
 */
package cn.calsaro.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.SearchView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SearchViewDialog(context: Context, private val rows: List<DataModel>) : Dialog(context),
    View.OnClickListener {
    var drawableSize: Int? = null
    var drawablePadding: Int? = null
    var textColor = 0
    var isMultiSelect = false
    var showRadioIcon = false
    var radioDefault: DataModel? = null
    var onSelect: ((DataModel) -> Unit)? = null
    private val adapter = SearchViewAdapter(this, rows, layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calsaro_dialog)
        val rv: RecyclerView = findViewById(R.id.recycler_view)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        val search: SearchView = findViewById(R.id.search_view)
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String) = false

            override fun onQueryTextChange(newText: String): Boolean {
                adapter.list = rows.filter {
                    // A null pinyin becomes empty, so that row can match only on its value. An
                    // empty query keeps every row, because every string contains "".
                    it.value.contains(newText, true) || it.pinyin.orEmpty().contains(newText, true)
                }
                // The old index refers to positions in the previous list, so it is cleared once
                // the list is replaced.
                adapter.lastSelectIndex = -1
                adapter.notifyDataSetChanged()
                return true
            }
        })
    }

    override fun onClick(v: View) {
        val row = v.getTag() as DataModel
        if (isMultiSelect) {
            row.isChecked = !row.isChecked
            // The position is looked up in the adapter's current filtered list, not in rows,
            // because filtering shifts positions.
            adapter.notifyItemChanged(adapter.list!!.indexOf(row))
        } else {
            radioDefault = row
            adapter.rebind(row)
        }
        onSelect?.invoke(row)
    }
}
