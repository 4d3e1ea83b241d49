/*
 * Playlist data carried between Android components as a Parcel. writeToParcel writes the folder
 * type by its constant name, then ten nullable strings in a fixed order, then the MusicBean list.
 * CREATOR reads them back in exactly that order, so adding, removing or reordering a property
 * means changing both sides together.
 */
package com.fennetro.ringthreestudio.bean

import android.os.Parcel
import android.os.Parcelable

data class PlaylistBean(
    var folder_type: PlaylistFolderType = PlaylistFolderType.PLAYLIST_ONLINE,
    var playlistId: String? = null,
    var title: String? = null,
    var thumbnail: String? = null,
    var description: String? = null,
    var views: String? = null,
    var count: String? = null,
    var create_date: String? = null,
    var api_value: String? = null,
    var playlist_key: String? = null,
    var module_key: String? = null,
    var dataList: MutableList<MusicBean> = mutableListOf(),
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(folder_type.name)
        // createFromParcel reads these ten values by position, in this order. A null entry goes in
        // as null and comes back as null.
        for (field in arrayOf(playlistId, title, thumbnail, description, views, count, create_date, api_value, playlist_key, module_key)) {
            out.writeString(field)
        }
        out.writeTypedList(dataList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaylistBean> {
            override fun createFromParcel(parcel: Parcel): PlaylistBean {
                return PlaylistBean(
                    PlaylistFolderType.valueOf(parcel.readString()!!),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.createTypedArrayList(MusicBean.CREATOR)!!
                )
            }

            override fun newArray(size: Int): Array<PlaylistBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
