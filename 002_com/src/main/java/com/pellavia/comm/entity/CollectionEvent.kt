package com.pellavia.comm.entity

/**
 * 收藏状态变化（"COLLECTION" 事件）
 */
class CollectionEvent(val isCollection: Boolean)
