package com.pellavia.comm.entity.config

/**
 * 城市（及其下级区域），adcode 为行政区划代码
 */
class CityItem(val name: String?, val area: List<CityItem?>?, val adcode: String? = null)
