/*
 * Drives a drill-down city chooser by calling cityPicker again on the same dialog with each child
 * list. Three caller-owned lists carry the state between calls: roots holds the top level, selects
 * holds the items picked so far, and rootIndex holds the position chosen at each non-leaf level.
 * The positive button steps back one level by popping both lists and rebuilding the parent list
 * from roots. Picking an item with no sub-areas passes the full path to the listener and dismisses
 * the dialog.
 */
package com.pellavia.comm.weight

import android.widget.Checkable
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.list.listItems
import com.pellavia.comm.R
import com.pellavia.comm.entity.config.CityItem
import com.pellavia.comm.lastClickTime

/**
 * Nullable function type, so callers can leave out the selection listener.
 */
typealias CityChoiceListener = ((dialog: MaterialDialog, selects: MutableList<CityItem?>) -> Unit)?

/**
 * 城市选择
 * @receiver MaterialDialog
 * @param items MutableList<CityItem?>?
 * @param selects MutableList<CityItem?>
 * @param roots MutableList<CityItem?>
 * @param rootIndex MutableList<Int>
 * @param selection CityChoiceListener
 * @return MaterialDialog
 */
fun MaterialDialog.cityPicker(
    items: MutableList<CityItem?>? = null,
    selects: MutableList<CityItem?> = arrayListOf(),
    roots: MutableList<CityItem?> = arrayListOf(),
    rootIndex: MutableList<Int> = arrayListOf(),
    selection: CityChoiceListener = null
): MaterialDialog {
    // A null or empty list leaves the dialog as it is and returns it unchanged.
    items?.let { levelItems ->
        if (levelItems.isNotEmpty()) {
            // Only the first call fills roots, so later calls at deeper levels keep the top level
            // available for going back.
            if (roots.size == 0) {
                roots.addAll(levelItems)
            }
            positiveButton(R.string.back_top)
            // Back is enabled only once a level has been entered.
            setActionButtonEnabled(WhichButton.POSITIVE, selects.size > 0)
            val backButton = getActionButton(WhichButton.POSITIVE)
            backButton.setOnClickListener {
                // 800ms 内的重复点击忽略
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - backButton.lastClickTime > 800L || backButton is Checkable) {
                    backButton.lastClickTime = currentTimeMillis
                    if (selects.isNotEmpty()) {
                        // selects and rootIndex are popped together, because while navigating they
                        // stay the same size.
                        selects.removeAt(selects.size - 1)
                        rootIndex.removeAt(rootIndex.size - 1)
                        // Example: with rootIndex [2, 5], one back step leaves [2], so the parent
                        // list is roots[2].area and the siblings of the popped item are shown
                        // again.
                        val parentLevel = if (rootIndex.size == 0) {
                            roots
                        } else {
                            var level = roots
                            rootIndex.forEach { index ->
                                level = getArea(level, index)
                            }
                            level
                        }
                        cityPicker(parentLevel, selects, roots, rootIndex, selection)
                    }
                }
            }
            setSkinBackgroundColor()

            listItems(
                items = levelItems.map {
                    it?.name.toString()
                },
                waitForPositiveButton = false
            ) { _, index, _ ->
                val item = levelItems[index]
                // A null or empty area makes this item a leaf.
                val subAreas: MutableList<CityItem?>? = item?.area?.toMutableList()

                selects.add(levelItems[index])
                setActionButtonEnabled(WhichButton.POSITIVE, true)
                if (subAreas.isNullOrEmpty()) {
                    // The listener receives every picked level in order, ending with this leaf.
                    selection?.invoke(this, selects)
                    dismiss()
                } else {
                    rootIndex.add(index)
                    cityPicker(subAreas, selects, roots, rootIndex, selection)
                }
            }
        }
    }
    return this
}

/**
 * Each index was recorded only for an item with a non-empty area, which the non-null assertion
 * depends on.
 */
private fun getArea(items: MutableList<CityItem?>, index: Int): MutableList<CityItem?> {
    return items[index]?.area?.toMutableList()!!
}
