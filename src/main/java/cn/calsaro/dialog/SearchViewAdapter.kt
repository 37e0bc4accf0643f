/*
 * Shows DataModel entries as RecyclerView rows for a SearchViewDialog, which supplies the styling
 * options and receives every row click. Binding a row computes the entry's pinyin and applies the
 * icon size, padding and text color. It then shows a checkbox in multi-select mode or a radio
 * button for the default choice, and records the checked radio row so rebind can later refresh
 * both the old and the new row.
 */
package cn.calsaro.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sourceforge.pinyin4j.BasePinyinHelper

class SearchViewAdapter(
    val ctx: SearchViewDialog,
    var list: List<DataModel>?,
    private val inflater: LayoutInflater
) : RecyclerView.Adapter<SearchViewAdapter.SearchItemHolder>() {
    /**
     * -1 means no row is recorded as selected; set by rebind and whenever a bound radio row is
     * checked.
     */
    var lastSelectIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemHolder {
        return SearchItemHolder(inflater.inflate(R.layout.calsaro_dialog_item, parent, false))
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: SearchItemHolder, position: Int) {
        list?.let { holder.bind(it[position], position) }
    }

    /**
     * Example: with lastSelectIndex 2 and m at index 5, rows 5 and 2 are redrawn and
     * lastSelectIndex becomes 5; passing m again then changes nothing.
     */
    fun rebind(m: DataModel) {
        val selectedIndex = list?.indexOf(m)
        if (selectedIndex != null && lastSelectIndex != selectedIndex) {
            notifyItemChanged(selectedIndex)
            if (lastSelectIndex != -1) {
                notifyItemChanged(lastSelectIndex)
            }
            lastSelectIndex = selectedIndex
        }
    }

    inner class SearchItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(dataModel: DataModel, pos: Int) {
            // Builds the pinyin of the value, with tone numbers removed
            BasePinyinHelper.toHanyuPinyinStringArray(itemView.getContext(), dataModel.value, object : BasePinyinHelper() {
                override fun onPinyinStringArray(pinyinList: List<Array<String>>) {
                    // Reset first so a repeated bind does not append to an earlier result; each
                    // array's readings are joined in order, then every digit is stripped.
                    dataModel.pinyin = null
                    for (item in pinyinList) {
                        dataModel.pinyin = dataModel.pinyin.orEmpty() + item.joinToString("")
                    }
                    dataModel.pinyin = dataModel.pinyin?.replace(Regex("\\d+"), "")
                }
            })
            // The tag carries the model so the dialog's click handler can tell which entry was
            // tapped.
            itemView.setTag(dataModel)
            itemView.setOnClickListener(ctx)
            val tv: TextView = itemView.findViewById(R.id.item_text)
            tv.setText(dataModel.value)
            if (dataModel.drawable != null) {
                val drawableSize: Int? = ctx.drawableSize
                if (drawableSize != null) {
                    dataModel.drawable?.setBounds(0, 0, drawableSize, drawableSize)
                }
                val drawablePadding: Int? = ctx.drawablePadding
                if (drawablePadding != null) {
                    tv.setCompoundDrawablePadding(drawablePadding)
                }
            }
            // Runs even when the drawable is null, so a recycled row drops an icon left from an
            // earlier entry.
            tv.setCompoundDrawables(dataModel.drawable, null, null, null)
            // A textColor of 0 keeps the layout's own color.
            if (ctx.textColor != 0) {
                tv.setTextColor(ctx.textColor)
            }
            // Multi-select wins over the radio icon when both are set.
            if (ctx.isMultiSelect) {
                val cb: CheckBox = itemView.findViewById(R.id.item_check)
                cb.setVisibility(View.VISIBLE)
                cb.setChecked(dataModel.isChecked)
            } else if (ctx.showRadioIcon) {
                val rd: RadioButton = itemView.findViewById(R.id.item_radio)
                rd.setVisibility(View.VISIBLE)
                rd.setChecked(dataModel == ctx.radioDefault)
                if (rd.isChecked()) {
                    lastSelectIndex = pos
                }
            }
        }
    }
}
