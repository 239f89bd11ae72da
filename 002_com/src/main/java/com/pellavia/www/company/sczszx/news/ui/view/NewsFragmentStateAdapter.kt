/*
 * Supplies ViewPager2 pages for a list of columns, building each page's fragment through a
 * TheRouter route chosen by column type. The list-based setData replaces all columns but builds
 * only the first fragment, leaving null slots that createFragment(position) fills the first time
 * the pager asks. Item ids come from each column's hashCode, and createIds records the ids whose
 * page has been created so containsItem can report them.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pellavia.comm.entity.ColumnEntity
import com.therouter.TheRouter
import com.pellavia.comm.utils.CommonUtils

class NewsFragmentStateAdapter(private val modelId: String, fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    private val fragments = mutableListOf<Fragment?>()
    private val columns = mutableListOf<ColumnEntity>()
    private val createIds = hashSetOf<Long>()


    private fun createFragment(item: ColumnEntity): Fragment {
        // The route and its extras depend on item.type; if the router returns null, the elvis
        // below substitutes a blank Fragment.
        return when (item.type) {
            8 -> TheRouter.build("/news/list").withString("modelid", modelId)
                .withParcelable("DATA", item).createFragment()
            13 -> TheRouter.build("/news/list").withString("modelid", modelId)
                .withParcelable("DATA", item).withBoolean("BOOLEAN", true)
                .createFragment()
            7 -> TheRouter.build("/news/web").withString("URL", item.url ?: "")
                .createFragment()
            10 -> TheRouter.build("/media/paperMain").withInt("ID", -1)
                .withInt("DATA", item.parentId ?: -1).withBoolean("BOOLEAN", true)
                .createFragment()
            else -> TheRouter.build("/news/list")
                .withString("modelid", modelId)
                .withParcelable("DATA", item)
                .createFragment()
        } ?: Fragment()
    }

    /**
     * Only ids of pages already created for columns still in the list count as present; ids of
     * columns never shown return false.
     */
    override fun containsItem(itemId: Long): Boolean {
        return createIds.contains(itemId)
    }

    override fun getItemCount(): Int = fragments.size

    override fun getItemId(position: Int): Long {
        // A replaced column with a different hashCode gets a new id, which makes the pager treat
        // it as a new page; equal hashes would share one id.
        return columns[position].hashCode().toLong()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ColumnEntity>) {
        fragments.clear()
        columns.clear()
        columns.addAll(data)
        // Ids of columns no longer in the list are dropped, while ids of surviving columns stay
        // marked as created.
        createIds.retainAll(data.map { it.hashCode().toLong() }.toSet())
        // Only the first page is built up front; the rest are created when first shown.
        data.forEachIndexed { index, column ->
            if (index == 0) {
                fragments.add(createFragment(column))
            } else {
                fragments.add(null)
            }
        }
        notifyDataSetChanged()
    }

    fun setData(position: Int, column: ColumnEntity) {
        // Dropping the old id first makes containsItem return false for it, so the pager can
        // discard the old page at this position.
        createIds.remove(columns[position].hashCode().toLong())
        columns[position] = column
        fragments[position] = createFragment(column)
        notifyItemChanged(position)
    }

    override fun createFragment(position: Int): Fragment {
        createIds.add(columns[position].hashCode().toLong())
        if (CommonUtils.isNull(fragments[position])) {
            fragments[position] = createFragment(columns[position])
        }
        return fragments[position]!!
    }
}
