/*
 * Holds one playable item; it moves between screens as a Parcelable and compares as a data class.
 * The secondary constructor maps a chart entry onto the primary fields. writeToParcel writes the
 * ten constructor fields in order, then is_playing and playlistBean, and createFromParcel reads
 * them back in the same order.
 */
package com.fennetro.ringthreestudio.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One video or radio station. Equality covers the constructor properties, so a queue finds the
 * same video again whatever its is_playing says.
 */
data class MusicBean(
    var video_id: String? = null,
    var title: String? = null,
    var thumbnail: String? = null,
    var sub_title: String? = null,
    var views: String? = null,
    // seconds
    var duration: Int = 0,
    var current_rank: Int = 0,
    var previous_rank: Int = 0,
    var jump_type: String? = null,
    var jump_id: String? = null,
) : Parcelable {
    var is_playing: Boolean = false

    /**
     * Like is_playing, it is outside equals and hashCode, and copy() leaves both at their
     * defaults.
     */
    var playlistBean: PlaylistBean? = null

    /** The chart form: artist is the subtitle, playUrl the view count, listNum/lastNum the ranks. */
    constructor(
        id: String?,
        title: String?,
        artist: String?,
        thumbnailUrl: String?,
        playUrl: String?,
        mid: String?,
        duration: Int = 0,
        type: Int = 0,
        listNum: Int = 0,
        lastNum: Int = 0
    ) : this(id, title, thumbnailUrl, artist, playUrl, duration, listNum, lastNum)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(video_id)
        out.writeString(title)
        out.writeString(thumbnail)
        out.writeString(sub_title)
        out.writeString(views)
        out.writeInt(duration)
        out.writeInt(current_rank)
        out.writeInt(previous_rank)
        out.writeString(jump_type)
        out.writeString(jump_id)
        // The Boolean goes through an int: true as 1, false as 0. The reader treats only 1 as
        // true.
        out.writeInt(if (is_playing) 1 else 0)
        // A null playlistBean is written as null and read back as null; a non-null one must be
        // Parcelable.
        out.writeParcelable(playlistBean, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MusicBean> {
            override fun createFromParcel(parcel: Parcel): MusicBean {
                // Reads must follow the write order exactly; one field out of place shifts every
                // later read.
                return MusicBean(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.readString(), parcel.readString()
                ).apply {
                    is_playing = parcel.readInt() == 1
                    // PlaylistBean's class loader is needed to recreate the nested bean.
                    playlistBean = parcel.readParcelable(PlaylistBean::class.java.classLoader)
                }
            }

            override fun newArray(size: Int): Array<MusicBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
