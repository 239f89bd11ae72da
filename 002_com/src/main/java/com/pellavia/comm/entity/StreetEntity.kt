/*
 * Holds one nullable unit value for a street.
 */
package com.pellavia.comm.entity

class StreetEntity(val unit: String?)
