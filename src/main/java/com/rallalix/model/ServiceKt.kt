@file:JvmName("ServiceKt")

package com.rallalix.model

import android.graphics.Color
import com.rallalix.R
import com.rallalix.application.ApplicationClass

fun createStandartService(): Service {
	val service = Service()
	service.name = ApplicationClass.instance.resources.getString(R.string.standard_service)
	service.level = 0
	// rgb is stored without '#', which getParsedRgbColor prepends.
	service.rgb = "000000"
	service.alias = ""
	service.details = ""
	return service
}

/**
 * Uses default when rgb is null or unparseable. An invalid default throws.
 */
fun Service.getParsedRgbColor(default: String = "000000"): Int {
	return try {
		Color.parseColor("#${this.rgb ?: default}")
	} catch (e: Exception) {
		Color.parseColor("#" + default)
	}
}
