/*
 * Builds JSON POST bodies for the charts browse endpoint and sends them through YTChartsService,
 * each call wrapped by getResult so any failure comes back as an ERROR resource. Both methods read
 * the stored country from SuperSp under "BASE_KEY1", put it in the client gl field and in the
 * query, and differ only in browseId and query pairs.
 */
package com.fennetro.ringthreestudio.data.remote

import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.bean.ytcharts.YTPostBodyInfo
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.CountryUtils
import com.fennetro.ringthreestudio.utils.SuperSp
import com.google.gson.GsonBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class YTChartsRemoteDataSource constructor(private val ytChartsService: YTChartsService):BaseDataSource() {

    /**
     * Sent as the "key" query parameter on every request made here.
     */
    private val YT_CHARTS_KEY = "YOUR_YT_CHARTS_API_KEY"

    suspend fun getYTChartsHomeData() = getResult {
        val params = HashMap<String, String>().apply {
            put("alt", "json")
            put("key", YT_CHARTS_KEY)
        }
        // Falls back to "US" when the stored country is not a supported chart region
        val country = SuperSp.sharedPreferences.getString("BASE_KEY1", "US")!!.toUpperCase()
        val countryCode = if (CountryUtils.COUNTRY_CODE.contains(country)) country else "US"

        val postBody = YTPostBodyInfo().apply {
            browseId = "FEmusic_analytics_charts_home"
            context.client.apply {
                clientName = "WEB_MUSIC_ANALYTICS"
                clientVersion = "0.2"
                gl = countryCode.toUpperCase()
                hl = "en"
                theme = "MUSIC"
            }

            // LinkedHashMap keeps the put order for mapToHTTPQuery to read.
            query = CommonUtils.mapToHTTPQuery(LinkedHashMap<String, String>().apply {
                put("chart_params_type", "WEEK")
                put("perspective", "CHART")
                put("flags", "viral_video_chart")
                put("selected_chart", "TRACKS")
                // The lower-cased code ends this value, so a stored "GB" gives "weekly:0:0:gb"
                // while gl stays "GB".
                put("chart_params_id", "weekly:0:0:" + countryCode.toLowerCase())
            })
        }
        val gsonBuilder = GsonBuilder()
        // Gson HTML-escapes characters such as = and & by default, so this keeps them literal in
        // the serialized body.
        gsonBuilder.disableHtmlEscaping()
        val gson = gsonBuilder.create()
        val json = gson.toJson(postBody)
        ytChartsService.getChartsData(
            params, RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        )
    }

    /**
     * All of this runs inside the getResult lambda, so a null bean.id throws there and is returned
     * as an ERROR resource rather than escaping to the caller.
     */
    suspend fun getYtArtistData(bean: ArtistBean) = getResult {
        val params = HashMap<String, String>().apply {
            put("alt", "json")
            put("key", YT_CHARTS_KEY)
        }
        val artistId = bean.id!!
        val country = SuperSp.sharedPreferences.getString("BASE_KEY1", "US")!!.toUpperCase()
        // The same fallback as in the home request: a country missing from
        // CountryUtils.COUNTRY_CODE becomes "US".
        val countryCode = if (CountryUtils.COUNTRY_CODE.contains(country)) country else "US"
        val postBody = YTPostBodyInfo().apply {
            browseId = "FEmusic_analytics_insights_artist"
            context.client.apply {
                clientName = "WEB_MUSIC_ANALYTICS"
                clientVersion = "0.2"
                gl = countryCode.toUpperCase()
                hl = "en"
                theme = "MUSIC"
            }

            query = CommonUtils.mapToHTTPQuery(LinkedHashMap<String, String>().apply {
                put("perspective", "ARTIST")
                put("entity_params_entity", "ARTIST")
                put("entity_params_id", artistId)
            })
        }
        val gsonBuilder = GsonBuilder()
        gsonBuilder.disableHtmlEscaping()
        val gson = gsonBuilder.create()
        val json = gson.toJson(postBody)
        ytChartsService.getChartsData(
            params, RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        )
    }

}
