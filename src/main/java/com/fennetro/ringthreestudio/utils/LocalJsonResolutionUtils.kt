/*
 * Reads a text file from the app's assets into one string.
 */
package com.fennetro.ringthreestudio.utils

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object LocalJsonResolutionUtils {


    /**
     * Load the json string
     */
    fun getJson(context: Context, fileName: String?): String {
        //将json数据变成字符串
        val stringBuilder = StringBuilder()
        //获取assets资源管理器
        val assetManager = context.assets
        // The file name is lowercased with the default locale before opening, and a null name
        // throws. An IOException, such as a missing file, is swallowed and the text read so far is
        // returned, which is empty if opening failed.
        try {
            //通过管理器打开文件并读取
            BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName!!.lowercase(Locale.getDefault())), "utf-8"
                )
            ).use { bf ->
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    // Lines are appended with their separators removed.
                    stringBuilder.append(line)
                }
            }

        } catch (e: IOException) {

        }
        return stringBuilder.toString()
    }
}
