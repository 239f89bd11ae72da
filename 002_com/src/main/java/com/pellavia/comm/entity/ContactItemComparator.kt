package com.pellavia.comm.entity

import java.util.Comparator

class ContactItemComparator : Comparator<ContactItemInterface> {

    override fun compare(lhs: ContactItemInterface, rhs: ContactItemInterface): Int {
        // An item with a null index sorts before one with an index.
        return if (lhs.getItemForIndex() != null && rhs.getItemForIndex() != null) {
            lhs.getItemForIndex()!!.compareTo(rhs.getItemForIndex()!!)
        } else compareValues(lhs.getItemForIndex(), rhs.getItemForIndex())

    }

}
