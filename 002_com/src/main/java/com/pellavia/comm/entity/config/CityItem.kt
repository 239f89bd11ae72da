package com.pellavia.comm.entity.config

/**
 * 城市（及其下级区域）
 */
class CityItem(val name: String?, val area: List<CityItem?>?)
