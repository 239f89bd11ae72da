/*
 * Feeds a ViewPager2 with one fragment per news entity, each built through a TheRouter route that
 * carries modelId, columnId and the entity. The items and fragments lists run in parallel by
 * position, and a null fragment slot is filled the first time createFragment(position) asks for
 * it. createIds records the item ids bound that way, and containsItem reports from it, so
 * ViewPager2 drops fragments whose ids are removed.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pellavia.comm.entity.NewsEntity
import com.therouter.TheRouter
import com.pellavia.comm.utils.CommonUtils

class NewsVideoFragmentStateAdapter(
    private val modelId: String,
    private val columnId: Int,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    /**
     * Indexed like items; a null slot means that page's fragment has not been built yet.
     */
    private val fragments: MutableList<Fragment?> = ArrayList()

    private val items: MutableList<NewsEntity> = ArrayList()
    /**
     * Item ids (entity hashCode widened to Long) requested through createFragment(position).
     */
    private val createIds = HashSet<Long>()

    private fun createFragment(entity: NewsEntity): Fragment {
        // Falls back to an empty Fragment when the route yields none, keeping the return non-null.
        return TheRouter.build("/news/videoPage")
            .withString("modelid", modelId)
            .withInt("ID", columnId)
            .withParcelable("DATA", entity)
            .createFragment() ?: Fragment()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<NewsEntity>) {
        items.addAll(data)
        // Appended pages are built right away, unlike setData, which leaves null slots.
        fragments.addAll(data.map { createFragment(it) })
        notifyDataSetChanged()
    }

    /**
     * Reports only ids handed out by createFragment(position) for items still in the list, so
     * earlier pages are judged by those.
     */
    override fun containsItem(itemId: Long): Boolean {
        return createIds.contains(itemId)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        // The entity hashCode serves as the page id, the same value createIds stores and
        // containsItem checks.
        return items[position].hashCode().toLong()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<NewsEntity>) {
        fragments.clear()
        items.clear()
        items.addAll(data)
        // Keeps only ids still present, so old fragments of dropped entities can be released; with
        // stored ids {5, 7} and new data hashing to 7, only 7 remains.
        createIds.retainAll(data.map { it.hashCode().toLong() }.toSet())
        // Only the first page is built right away; the rest are created on demand
        for ((i, item) in data.withIndex()) {
            if (i == 0) {
                fragments.add(createFragment(item))
            } else {
                fragments.add(null)
            }
        }
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        val itemId = items[position].hashCode().toLong()
        createIds.add(itemId)
        // Builds the fragment on first request and reuses it afterwards.
        if (CommonUtils.isNull(fragments[position])) {
            fragments[position] = createFragment(items[position])
        }
        return fragments[position]!!
    }

    fun setData(position: Int, item: NewsEntity) {
        // Forgetting the old id lets ViewPager2 discard the stale fragment once notifyItemChanged
        // rebinds this position.
        createIds.remove(items[position].hashCode().toLong())
        items[position] = item
        fragments[position] = createFragment(item)
        notifyItemChanged(position)
    }

}
