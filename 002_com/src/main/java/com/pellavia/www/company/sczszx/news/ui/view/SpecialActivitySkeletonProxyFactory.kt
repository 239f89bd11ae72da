/*
 * Creates a new SkeletonProxy on every call for SpecialActivity to use.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.utils.SkeletonProxy

internal object SpecialActivitySkeletonProxyFactory : Function0<SkeletonProxy> {

    override fun invoke(): SkeletonProxy {
        return SkeletonProxy()
    }

}
