package com.rallalix.services

const val UPDATE_LOCATION_FRQ = 10000L

/**
 * Half of UPDATE_LOCATION_FRQ, so posting runs twice per update interval.
 */
const val POST_LOCATION_FRQ = 5000L
