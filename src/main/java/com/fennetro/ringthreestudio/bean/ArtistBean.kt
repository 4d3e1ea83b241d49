/*
 * Holds a chart artist and passes it between screens as a Parcelable. writeToParcel writes the
 * fields in constructor order, so createFromParcel can pass the reads straight back into the
 * constructor. As a plain class, two beans are equal only when they are the same object.
 */
package com.fennetro.ringthreestudio.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A chart artist. The constructor takes the chart's names: mid is the artist id, listNum and
 * lastNum the current and previous rank.
 */
class ArtistBean(
    var name: String? = null,
    mid: String? = null,
    var thumbnail: String? = null,
    var viewCount: String? = null,
    listNum: Int = 0,
    lastNum: Int = 0
) : Parcelable {
    var id: String? = mid
    var current_rank: Int = listNum
    var previous_rank: Int = lastNum

    /**
     * The write order must match the constructor: a written id comes back as mid and lands in id
     * again, and the two ranks return the same way.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(id)
        out.writeString(thumbnail)
        out.writeString(viewCount)
        out.writeInt(current_rank)
        out.writeInt(previous_rank)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArtistBean> {
            override fun createFromParcel(parcel: Parcel): ArtistBean {
                return ArtistBean(
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readInt(), parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ArtistBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
