/*
 * Serializable row model holding a kind, a display name and a view-type code that is always 13.
 */
package com.fennetro.ringthreestudio.home.local.bean

import java.io.Serializable

class LocalItemDataBean : Serializable {

    var item_type: LocalItemBeanType? = null

    var name:String = ""


    var layout_type = 13
        private set

    fun setLayout_type() {
        this.layout_type = 13

    }
}
