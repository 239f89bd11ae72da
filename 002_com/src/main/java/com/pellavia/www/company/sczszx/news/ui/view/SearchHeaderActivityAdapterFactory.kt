/*
 * Supplies SearchHeaderActivity with a search-mode HeaderAdapter whose item clicks either open the
 * login-gated header details route with the item parcelled as DATA, or store the clicked position
 * on the activity and ask its model to add that header.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.www.company.sczszx.news.entity.HeaderEntity
import com.pellavia.www.company.sczszx.news.ui.adapter.HeaderAdapter
import com.therouter.TheRouter

internal class SearchHeaderActivityAdapterFactory(
    private val activity: SearchHeaderActivity
) : Function0<HeaderAdapter> {

    override fun invoke(): HeaderAdapter {
        return HeaderAdapter(
            isSearch = true,
            onItemClick = object : Function2<Int, HeaderEntity, Unit> {

                override fun invoke(position: Int, data: HeaderEntity) {
                    // An isding of 1 routes away and returns, so neither the position nor the
                    // model is touched.
                    if (data.isding == 1) {
                        TheRouter.build("/news/headerDetails/needLogin")
                            .withParcelable("DATA", data)
                            .navigation()
                        return
                    }
                    activity.oldPosition = position
                    activity.mModel.addHeader(data.siteid!!)
                }

            }
        )
    }

}
