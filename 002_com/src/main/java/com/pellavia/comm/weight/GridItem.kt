/*
 * A selectable grid entry; selected is mutable and starts false.
 */
package com.pellavia.comm.weight

class GridItem(val title: String, var selected: Boolean = false)
