/*
 * Fetches the PartyNumberViewModel scoped to SearchHeaderActivity; ViewModelProvider hands back
 * the same instance on repeated calls while the activity's store lives.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import com.pellavia.www.company.sczszx.news.ui.vm.PartyNumberViewModel

internal class SearchHeaderActivityModelFactory(
    private val activity: SearchHeaderActivity
) : Function0<PartyNumberViewModel> {

    override fun invoke(): PartyNumberViewModel {
        return ViewModelProvider(activity)[PartyNumberViewModel::class.java]
    }

}
