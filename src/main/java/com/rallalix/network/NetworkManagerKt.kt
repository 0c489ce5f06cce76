package com.rallalix.network

/**
 * TOKEN carries the raw token; AUTH carries it with the prefix.
 */
const val TOKEN = "zegotoken"
const val AUTH = "Authorization"
