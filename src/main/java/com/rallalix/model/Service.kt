/*
 * Service holds one service's record and can be passed between Android components as a Parcel. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. Nullable numbers
 * go through writeValue/readValue so that null values survive the round trip.
 * createStandardService builds a default record, and getParsedRgbColor turns the hex rgb text into
 * a colour int.
 */
package com.rallalix.model

import android.os.Parcel
import android.os.Parcelable
import android.graphics.Color
import com.rallalix.R
import com.rallalix.application.ApplicationClass

data class Service(
	var id: Int? = null,
	var name: String? = null,
	var details: String? = null,
	var insdate: Long? = null,
	var level: Int? = null,
	var alias: String? = null,
	var rgb: String? = null,
	var url: String? = null,
	var extprice: Int? = null,
	var extmin: Int? = null,
	var extmax: Int? = null
) : Parcelable {
	/**
	 * The read order must match writeToParcel field for field, because swapping two fields of the
	 * same type would mix their values without any error.
	 */
	constructor(source: Parcel) : this(
			source.readValue(Int::class.java.classLoader) as Int?,
			source.readString(),
			source.readString(),
			source.readValue(Long::class.java.classLoader) as Long?,
			source.readValue(Int::class.java.classLoader) as Int?,
			source.readString(),
			source.readString(),
			source.readString(),
			source.readValue(Int::class.java.classLoader) as Int?,
			source.readValue(Int::class.java.classLoader) as Int?,
			source.readValue(Int::class.java.classLoader) as Int?
	)

	/**
	 * writeValue is used for the Int and Long fields because, unlike writeInt or writeLong, it can
	 * store null.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeValue(id)
		writeString(name)
		writeString(details)
		writeValue(insdate)
		writeValue(level)
		writeString(alias)
		writeString(rgb)
		writeString(url)
		writeValue(extprice)
		writeValue(extmin)
		writeValue(extmax)
	}

	/**
	 * return whether this service has any price estimate set or not
	 */
	fun hasPrices(): Boolean = (extmin != null || extprice != null || extmax != null)

	val serviceImage: String?
		get() = url
	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Service> = object : Parcelable.Creator<Service> {
			override fun createFromParcel(source: Parcel): Service = Service(source)
			override fun newArray(size: Int): Array<Service?> = arrayOfNulls(size)
		}
	}
}

/**
 * The returned record leaves id, url, insdate and every price field null, so hasPrices is false
 * for it.
 */
fun createStandardService(): Service {
	val service = Service()
	service.name = ApplicationClass.instance.resources.getString(R.string.standard_service)
	service.level = 0
	service.rgb = "000000"
	service.alias = ""
	service.details = ""
	return service
}

/**
 * For example, rgb "FF0000" parses as "#FF0000" (red), while a null rgb uses default instead. An
 * unparsable rgb falls back to default, but an invalid default makes the catch's own parseColor
 * throw out of the method.
 */
fun Service.getParsedRgbColor(default: String = "000000"): Int {
	return try {
		Color.parseColor("#${this.rgb ?: default}")
	} catch (e: Exception) {
		Color.parseColor("#" + default)
	}
}
