package com.zennomex.renmevik.base.entity

/**
 * One page of a paged list answer: the rows of the asked page are in content.
 */
class BaseEntity<T>(val content: MutableList<T> = mutableListOf())
