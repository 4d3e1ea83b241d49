/*
 * Models the pro home feed and lets its sections pass between screens as Parcelables.
 * ProHomeItemData writes its five strings and then its items as a typed list; ProHomeItem writes
 * its eleven strings, and each CREATOR reads them back in the same order. ProHomeItemData's
 * non-null fields (name, openModeValue, dataList) fall back to an empty string or list when the
 * parcel holds null, while all other fields stay nullable.
 */
package com.fennetro.ringthreestudio.pro.probean

import android.os.Parcel
import android.os.Parcelable

/**
 * One page of the pro home feed: each itemList entry is a section whose dataType says what its
 * dataList holds ("1" videos, "2" playlists, "3" category playlists).
 */
data class HomeProRootBean(
    val status: Int = 0,
    val ip2Country: String? = null,
    val itemList: List<ProHomeItemData>? = null
) {

    /**
     * Passed to the playlist screens as the "ProHomeItemData" extra.
     */
    data class ProHomeItemData(
        val name: String = "",
        val dataType: String? = null,
        val secname: String? = null,
        val openModeValue: String = "",
        val moduleKey: String? = null,
        val dataList: List<ProHomeItem> = emptyList()
    ) : Parcelable {

        /**
         * The write order must match createFromParcel exactly; a new field has to go in the same
         * place in both.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeString(dataType)
            out.writeString(secname)
            out.writeString(openModeValue)
            out.writeString(moduleKey)
            // Written after the five strings; each item goes through ProHomeItem.writeToParcel,
            // and createTypedArrayList reads it back with ProHomeItem.CREATOR.
            out.writeTypedList(dataList)
        }

        /**
         * 0 means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProHomeItemData> = object : Parcelable.Creator<ProHomeItemData> {
                override fun createFromParcel(parcel: Parcel): ProHomeItemData {
                    // Arguments are read by position in write order: name, dataType, secname,
                    // openModeValue, moduleKey, then the items.
                    return ProHomeItemData(
                        parcel.readString() ?: "",
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString() ?: "",
                        parcel.readString(),
                        parcel.createTypedArrayList(ProHomeItem.CREATOR) ?: emptyList()
                    )
                }

                // Used for arrays of this type; every entry starts as null.
                override fun newArray(size: Int): Array<ProHomeItemData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * One entry of a section: a video (youtube_id, else yid), a playlist (id) or a category
     * playlist (api_value, playlist_key, module_key).
     */
    data class ProHomeItem(
        val id: String? = null,
        val name: String? = null,
        val cover: String? = null,
        val youtube_id: String? = null,
        val yid: String? = null,
        val createTime: String? = null,
        val playCnts: String? = null,
        val desc: String? = null,
        val api_value: String? = null,
        val playlist_key: String? = null,
        val module_key: String? = null
    ) : Parcelable {

        /**
         * Eleven strings in declaration order; a null field is written as null and read back as
         * null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(name)
            out.writeString(cover)
            out.writeString(youtube_id)
            out.writeString(yid)
            out.writeString(createTime)
            out.writeString(playCnts)
            out.writeString(desc)
            out.writeString(api_value)
            out.writeString(playlist_key)
            out.writeString(module_key)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProHomeItem> = object : Parcelable.Creator<ProHomeItem> {
                override fun createFromParcel(parcel: Parcel): ProHomeItem {
                    // The eleven reads match the constructor's parameters by position, so they
                    // must keep writeToParcel's order.
                    return ProHomeItem(
                        parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ProHomeItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
