package com.pellavia.www.company.sczszx.news.ui.view

import unnamed.Function0
import unnamed.SkeletonProxy

internal object SpecialActivitySkeletonProxyFactory : Function0<SkeletonProxy> {

    override fun invoke(): SkeletonProxy {
        return SkeletonProxy()
    }

}
