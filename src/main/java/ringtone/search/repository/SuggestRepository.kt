/*
 * Wraps a remote API client and a local suggestion DAO behind cold Flows that run on the IO
 * dispatcher. Network methods build a request from app config, the security token and the app id,
 * emit the parsed list into the flow, and report the outcome through success and error callbacks
 * rather than through the flow itself. Local methods read, search and delete search-history rows
 * through the DAO, while saveSearchKey inserts directly. The companion object holds a cached list
 * and a last suggestion, shared by every instance and reset together by clearCache.
 */
package ringtone.search.repository

import app.config.ConfigManager
import app.config2.AppConfig
import app.dao.SuggestionDao
import app.ringtone.util.AppUtils
import com.google.firebase.SecurityToken
import com.welmevan.funny.collections.data.model.Keyword
import com.welmevan.funny.collections.data.model.Suggestion
import com.welmevan.funny.collections.data.network.ApiClient
import api.ApiError
import api.ApiResult
import api.formatError
import api.formatException
import com.welmevan.funny.collections.model.CommonInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class SuggestRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val suggestionDao: SuggestionDao,
    private val configManager: ConfigManager<CommonInfo>,
    private val mobileId: String
) {

    companion object {
        var cachedSuggestions: List<Suggestion>? = null
        var lastSuggestion: Suggestion? = null

        /**
         * Resets both shared fields together, so neither keeps a value from before the call.
         */
        fun clearCache() {
            cachedSuggestions = null
            lastSuggestion = null
        }
    }


    fun fetchKeywordSearch(
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ): Flow<MutableList<Keyword>> {
        return flow {
            val list = ArrayList<Keyword>()

            val result = apiClient.fetchKeywordsSearch(
                false,
                AppConfig.getInstance().getLanguage2(),
                "keyword",
                AppUtils.hashKey,
                SecurityToken.getToken(),
                true,
                configManager.getAppId()
            )

            // Only a success with non-null data and a non-empty array emits, so other successes
            // complete the flow with no emission and no callback.
            if (result is ApiResult.ApiSuccess) {
                result.data?.let { responseOfMessage ->
                    if (responseOfMessage.data.isNotEmpty()) {
                        // Only the first element's keyword string is used, split on commas:
                        // "a,b,c" becomes Keywords with ids "0", "1", "2". A null keyword still
                        // emits an empty list and fires onSuccess.
                        val keyword = responseOfMessage.data[0].keyword
                        val outList = keyword?.split(",")
                        val iterator = outList?.iterator()
                        if (outList != null && iterator != null) {
                            for ((index, name) in iterator.withIndex()) {
                                if (index >= 0) {
                                    list.add(Keyword(id = index.toString(), name = name))
                                }
                            }
                        }
                        // At most 25 keywords are emitted
                        emit(list.subList(0, minOf(25, list.size)))
                        // Runs inside the flow block, so it is invoked on the IO dispatcher rather
                        // than on the collector's context.
                        onSuccess()
                    }
                } ?: Unit

            }
            // Error results go only to onError; the flow completes without emitting.
            if (result is ApiError) {
                onError(result.message)
            }
            if (result is ApiResult.ApiResultException) {
                onError(result.formatException())
            }
        }.flowOn(Dispatchers.IO)
    }

    fun deleteSuggestionFromDb(suggestion: Suggestion): Flow<Boolean> {
        return flow {
            // Deletes by the suggestion's name alone; true is emitted once the call returns
            // without throwing.
            suggestionDao.delete(suggestion.name)
            emit(true)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun fetchSearchHistory(): Flow<List<Suggestion>> {
        return flow {
            // A null result from the DAO becomes an empty list and null rows are dropped, so
            // collectors never see null.
            val data = suggestionDao.getAll()?.filterNotNull() ?: emptyList()
            emit(data)
        }.flowOn(Dispatchers.IO)
    }


    /**
     * @param onSuccess count: result
     */
    fun fetchSuggestion(
        keyword: String,
        onSuccess: (count: Int) -> Unit,
        onError: (String) -> Unit
    ): Flow<MutableList<Suggestion>> {
        return flow {
            val allSuggestions = mutableListOf<Suggestion>()

            // The keyword is URL-encoded before it is passed to the client.
            val result = apiClient.fetchSearchBySuggestion(
                AppUtils.urlEncode(keyword),
                true,
                AppConfig.getInstance().getLanguage2(),
                0,
                3,
                mobileId,
                SecurityToken.getToken(),
                true,
                configManager.getAppId()
            )

            if (result is ApiResult.ApiSuccess) {
                result.data?.let { responseOfSearchRingtone ->
                    if (responseOfSearchRingtone.data.isEmpty()) {
                        emit(allSuggestions)
                    } else {
                        allSuggestions += responseOfSearchRingtone.data
                        emit(allSuggestions)
                        onSuccess(allSuggestions.size)
                    }
                } ?: Unit
            }

            if (result is ApiError) {
                onError(result.formatError())
            }
            if (result is ApiResult.ApiResultException) {
                onError(result.formatException())
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun findSuggestionsByName(name: String): Flow<List<Suggestion>> {
        return flow {
            // The name is wrapped in percent signs on both sides, so "bell" is passed as "%bell%".
            val data = suggestionDao.getByName("%$name%")?.filterNotNull() ?: emptyList()
            emit(data)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun saveSearchKey(searchKey: String, name: String, type: String) {
        // Not wrapped in flowOn, so the insert runs on the caller's coroutine context. The
        // timestamp is epoch milliseconds taken at call time, and name is passed before searchKey,
        // unlike the parameter order.
        suggestionDao.insert(name, searchKey, type, System.currentTimeMillis())
    }

}
