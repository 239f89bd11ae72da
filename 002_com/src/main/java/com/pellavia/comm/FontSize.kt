/*
 * Font size choices, each with a display name and a stored size.
 */
package com.pellavia.comm

/**
 * 字体大小：title 显示的名称，size 保存的字号
 */
enum class FontSize(val title: String, val size: Int) {
    SMALL("小", 14), NORMAL("标准", 16), LARGE("大", 18), LARGEST("特大", 20);

    /**
     * valueOf(size) overloads the enum's valueOf(String); an unknown size such as 17 gives NORMAL.
     */
    companion object {
        /**
         * Entries keep declaration order, smallest first.
         */
        val all = values().toList()

        /**
         * 字号对应的字体大小，没有时为标准
         */
        fun valueOf(size: Int): FontSize = values().firstOrNull { it.size == size } ?: NORMAL
    }
}
