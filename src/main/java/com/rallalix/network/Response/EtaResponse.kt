/*
 * Holds the reply to the estimated-arrival request; @Parcelize makes it Parcelable so it can
 * travel in an Intent or Bundle, and every field is nullable.
 */
package com.rallalix.network.Response

import android.os.Parcelable
import com.rallalix.model.CompactDriver
import com.rallalix.model.Service
import kotlinx.android.parcel.Parcelize

@Parcelize
    data class EtaResponse(
        var eta: Int?=null,
        var dist: Int?=null,
        var address: String?=null,
        var drivers: List<CompactDriver>?=null,
        var services: List<Service>?=null
    ):Parcelable
