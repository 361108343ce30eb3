/*
 * Describes an available update read from JSON by Gson and carries it between Android components
 * through Parcel. writeToParcel and createFromParcel must stay in lockstep: both walk the eight
 * fields in declaration order, and each nullable number or boolean is preceded by an int flag, 0
 * for null and 1 for present.
 */
package com.galrebex.app.updater.china.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The eTag field also fills from a JSON key named md5 through the alternate name.
 */
data class UpdateInfo(
    @SerializedName("pkgName")          val pkgName: String?,
    @SerializedName("versionCode")      val versionCode: Long?,
    @SerializedName("versionName")      val versionName: String?,
    @SerializedName("releaseNote")      val releaseNote: String?,
    @SerializedName("isForceUpdate")    val isForceUpdate: Boolean?,
    @SerializedName("downloadLink")     val downloadLink: String?,
    @SerializedName("pkgSize")          val pkgSize: Long?,
    @SerializedName(value = "etag",alternate = ["md5"]) val eTag: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UpdateInfo> {
        override fun createFromParcel(parcel: Parcel): UpdateInfo {
            // Reads in the exact order writeToParcel wrote, so a null versionCode is a lone 0 and
            // the next read is versionName's string.
            return UpdateInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UpdateInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pkgName)
        if (versionCode == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(versionCode)
        }
        parcel.writeString(versionName)
        parcel.writeString(releaseNote)
        if (isForceUpdate == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // After the presence flag the boolean goes as 1 or 0, and the read side treats any
            // nonzero int as true.
            parcel.writeInt(if (isForceUpdate) 1 else 0)
        }
        parcel.writeString(downloadLink)
        if (pkgSize == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(pkgSize)
        }
        parcel.writeString(eTag)
    }
}
