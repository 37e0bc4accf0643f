// Stand-in for the pinyin helper that SearchViewAdapter calls: per character, pinyin4j's readings
// with tone numbers, or the character itself where it has none.
package net.sourceforge.pinyin4j

import android.content.Context

abstract class BasePinyinHelper {
    abstract fun onPinyinStringArray(pinyinList: List<Array<String>>)

    companion object {
        @JvmStatic
        fun toHanyuPinyinStringArray(context: Context, text: String, helper: BasePinyinHelper) {
            helper.onPinyinStringArray(
                text.map { PinyinHelper.toHanyuPinyinStringArray(it) ?: arrayOf(it.toString()) })
        }
    }
}
