/*
 * Binds each catalog section row: its name goes into the title view and its news titles into a
 * nested, non-scrolling list backed by CatalogTitleAdapter. Tapping a nested title routes to
 * /media/paperDetails with that title's content id and paper id. A one-pixel divider in the skin's
 * line colour separates the nested rows, with one also drawn after the last row.
 */
package com.pellavia.www.company.sczszx.media.ui

import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.media.R
import com.pellavia.www.company.sczszx.media.databinding.ItemPaperCatalogBinding
import com.pellavia.www.company.sczszx.media.entity.PaperCatalogSection
import com.pellavia.www.company.sczszx.media.entity.NewsTitle
import com.therouter.TheRouter

class CatalogAdapter : BaseBindingAdapter<PaperCatalogSection, ItemPaperCatalogBinding>() {

    override fun convert(holder: BindingViewHolder<ItemPaperCatalogBinding>, item: PaperCatalogSection) {
        holder.binding.run {
            titleTv.text = item.news_name
            recyclerView.apply {
                // The nested list is laid out in full inside the outer list, so it must not scroll itself
                layoutManager = object : LinearLayoutManager(this@CatalogAdapter.context) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                // A fresh CatalogTitleAdapter is created on every bind, so a recycled row drops
                // the previous section's list and click listener.
                adapter = CatalogTitleAdapter().also {
                    it.setList(item.newstitle)
                    it.setOnItemClickListener { adapter, _, position ->
                        val newsTitle = adapter.getItem(position) as NewsTitle
                        // contentid goes under key ID and paper_id under key DATA; the !! throws
                        // if either is null.
                        TheRouter.build("/media/paperDetails")
                            .withInt("ID", newsTitle.contentid!!)
                            .withInt("DATA", newsTitle.paper_id!!)
                            .navigation()
                    }
                }
                // The divider is added on the row's first bind only, so a recycled row keeps one.
                if (itemDecorationCount == 0) this@CatalogAdapter.context.dividerBuilder()
                    .color(SkinHelper.getColor(R.color.mine_line_color))
                    .size(1, TypedValue.COMPLEX_UNIT_PX)
                    .showLastDivider()
                    .build()
                    .addTo(this)
            }
        }
    }


}
