/*
 * Stores a folder record as a row of the Room folder table and lets it be passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order, ending with id, because the parcel holds only values and no field names.
 */
package com.fennetro.ringthreestudio.bean.folder

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "folder")
data class FolderBean(
    // 文件名
    @ColumnInfo(name = "f_name") val folder_name: String = "",

    // 文件类型
    @ColumnInfo(name = "f_type") val folder_type: String = "",

    // 文件封面
    var thumbnail:  String? = "",

    // 设置类型
    @ColumnInfo(name = "t_type") var thumbnail_type : Int? = 0,

    // 文件封面路经
    @ColumnInfo(name = "t_path") var thumbnail_path : String? = "",

    //文件本地数量
    var count_local:String? = "",

    // 文件网络数量
    var count_net:String? = "",

    val views: String="",

    @ColumnInfo(name = "date") val mDate: String = "",

    @ColumnInfo(name = "play_list_id") val playlistId:String = "",

    val net_type:String = "",
    val net_type_id:String = "",
    val net_type_category:String = "",

    @PrimaryKey(autoGenerate = true)
    var id: Int=0
):Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(folder_name)
        out.writeString(folder_type)
        out.writeString(thumbnail)
        // A present thumbnail_type is written as a 1 marker followed by its value; absent is a single 0
        out.writeInt(
            thumbnail_type?.let {
                // This inner write runs while the outer argument is being evaluated, so the marker
                // lands before the value: a thumbnail_type of 3 gives the ints 1, 3, and null
                // gives just 0.
                out.writeInt(1)
                it
            } ?: 0
        )
        out.writeString(thumbnail_path)
        out.writeString(count_local)
        out.writeString(count_net)
        out.writeString(views)
        out.writeString(mDate)
        out.writeString(playlistId)
        out.writeString(net_type)
        out.writeString(net_type_id)
        out.writeString(net_type_category)
        out.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FolderBean> {
        /**
         * Reads in the same order as writeToParcel. The !! reads throw if a non-null field comes
         * back null, while the nullable fields are passed through unchanged.
         */
        override fun createFromParcel(parcel: Parcel): FolderBean {
            return FolderBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FolderBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FolderBean> = Creator()
    }
}
