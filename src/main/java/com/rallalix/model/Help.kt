/*
 * Pairs a mutable, nullable uid with a rid, both defaulting null.
 */
package com.rallalix.model

data class Help(
    var uid: Int? = null,
    var rid: Int? = null
)
