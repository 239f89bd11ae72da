package com.pellavia.comm.entity

import java.util.Comparator

class ContactItemComparator : Comparator<ContactItemInterface> {

    override fun compare(lhs: ContactItemInterface, rhs: ContactItemInterface): Int {
        // If either index is null the result is -1 regardless of order, so compare(a, b) and
        // compare(b, a) can both be negative.
        return if (lhs.getItemForIndex() != null && rhs.getItemForIndex() != null) {
            lhs.getItemForIndex()!!.compareTo(rhs.getItemForIndex()!!)
        } else -1

    }

}
