/*
 * Declares TipRequest, an empty class without fields or members.
 */
package com.rallalix.network.request

class TipRequest
