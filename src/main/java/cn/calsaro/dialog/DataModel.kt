/*
 * Holds one entry of a selectable list: a caller-chosen tag, the text shown, an optional icon, a
 * checked flag and a pinyin form of the text that is filled in when the entry is bound.
 */
package cn.calsaro.dialog

import android.graphics.drawable.Drawable

class DataModel {
    var tag: Any
    var pinyin: String? = null
    var value: String
    var drawable: Drawable? = null
    var isChecked = false

    @JvmOverloads
    constructor(tag: Any, value: String, isChecked: Boolean = false) {
        this.tag = tag
        this.value = value
        this.isChecked = isChecked
    }

    constructor(tag: Any, value: String, drawable: Drawable?, isChecked: Boolean) {
        this.tag = tag
        this.value = value
        this.isChecked = isChecked
        this.drawable = drawable
    }

    /**
     * Leaves isChecked false.
     */
    constructor(tag: Any, value: String, drawable: Drawable?) {
        this.tag = tag
        this.value = value
        this.drawable = drawable
    }
}
