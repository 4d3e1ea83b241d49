/*
 * Gives Gson the type List<Map<String,Any>>; subclassing TypeToken keeps the generic arguments
 * that erasure would drop.
 */
package com.fennetro.ringthreestudio.home.fm

import com.google.gson.reflect.TypeToken

class RadioJsonTypeTokenOne : TypeToken<List<Map<String,Any>>>(){

}
