/*
 * Translates text through TranslateApi and parses the JSON array reply into a TranslationResult,
 * returning null on any failure. It first maps the code zh to zh-CN, then picks a client id and
 * computes a token from the content before sending the request. A 403 while using the gtx client
 * triggers one retry with the webapp client.
 */
package com.gartevia.invis.domain.usecase.translate

import com.gartevia.invis.core.data.api.TranslateApi
import com.gartevia.invis.core.data.vo.TranslationResult
import com.gartevia.invis.utils.TranslateUtils
import javax.inject.Inject
import org.json.JSONArray
import timber.log.Timber

class GetGoogleTranslateUseCase @Inject constructor(
    private val translateApi: TranslateApi
) {

    suspend fun translate(
        content: String,
        useExClient: Boolean,
        to: String
    ): TranslationResult? {
        // A bare zh is sent as zh-CN and other codes pass unchanged; the retry reuses this mapped
        // value.
        var target = to
        if (target == "zh") {
            target = "zh-CN"
        }
        Timber.d("target = $target")
        val client = if (useExClient) "gtx" else "webapp"
        val token = TranslateUtils.calculateToken(content)
        val response = try {
            translateApi.translate(client, target, token, content)
        } catch (e: Exception) {
            return null
        }
        if (response.isSuccessful.not()) {
            val code = response.code()
            Timber.d("response code = $code")
            // The retry passes useExClient as false, so the recursion happens at most once.
            return if (code == 403 && useExClient) {
                translate(content, false, target)
            } else null
        }
        val body = response.body()
        if (body == null) {
            return null
        } else {
            try {
                // Index 2 holds the detected source language and index 0 the list of segments;
                // each segment is an array whose first item is a piece of translated text, and
                // these pieces are concatenated.
                val jsonArray = JSONArray(body)
                val originalLanguage = jsonArray.getString(2)
                val translatedArray = jsonArray.getJSONArray(0)
                var translateContent = ""
                for (index in 0 until translatedArray.length()) {
                    val translatedString =
                        translatedArray.getJSONArray(index).getString(0)
                    if (translatedString != null && translatedString != "null") {
                        translateContent += translatedArray.getJSONArray(index)
                            .getString(0)
                    }
                }
                return TranslationResult(
                    original = content,
                    translation = translateContent,
                    from = originalLanguage,
                    to = target
                )
            } catch (e: Exception) {
                return null
            }
        }
    }
}
