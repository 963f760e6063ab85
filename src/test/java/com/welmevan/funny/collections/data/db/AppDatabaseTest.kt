/*
 * Opens the app's Room database through DatabaseModule on the Robolectric application and runs its
 * DAOs. Favourites must survive a close and reopen, search history must order and filter by time
 * and name, and cache rows must replace each other under one key. CacheInterceptor, when a cached
 * call runs, must purge every expired cache row. db is a var so a test can reopen it, and the
 * @After method closes whichever instance is current.
 */
package com.welmevan.funny.collections.data.db

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.di.DatabaseModule
import com.welmevan.funny.collections.data.db.entity.CacheModel
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.data.model.Suggestion
import kotlinx.coroutines.runBlocking
import app.network2.CacheInterceptor
import app.ringtone.util.StringCipher
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.data.network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import retrofit2.Invocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val module = DatabaseModule()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Reassigned when a test reopens the database, so close() always acts on the latest handle.
     */
    private var db: AppDatabase = module.provideAppDatabase(app)

    @After
    fun close() = db.close()

    @Test
    fun favouriteIsStoredAndReadBackAfterReopening() = runBlocking {
        val dao = module.provideCacheDao(db)
        // This row is the favourite. The second row keeps the entity defaults, which the
        // isFavorite check below expects not to count as favourite.
        dao.upsert(Ringtone(id = "7", name = "Bells", url = "/r/7.mp3", favorite = 1, onlineRing = 0, datatype = "dataglobal"))
        dao.upsert(Ringtone(id = "8", name = "Horn"))
        db.close()

        // The second open checks the schema on disk against the one AppDatabase_Impl expects.
        db = module.provideAppDatabase(app)
        val reopened = module.provideCacheDao(db)
        // single() also proves the row stored with default values is not listed as a favourite.
        val favourite = reopened.getFavorites().single()
        assertEquals(listOf("7", "Bells", "/r/7.mp3", 0, "dataglobal"),
            listOf(favourite.id, favourite.name, favourite.url, favourite.onlineRing, favourite.datatype))
        assertTrue(reopened.isFavorite("7"))
        assertFalse(reopened.isFavorite("8"))
        assertFalse(reopened.isFavorite("missing"))
        // deleteById returns the number of rows removed: 1 for the stored id.
        assertEquals(1, reopened.deleteById("7"))
        assertNull(reopened.getById("7"))
    }

    @Test
    fun searchHistoryListsNewestFirstAndClears() = runBlocking {
        val dao = module.provideRingtoneDao(db)
        // The last argument is the time. getAll lists newest first, so times 300, 200 and 100 give
        // rock, river, rain.
        dao.insert("rain", "rain", "keyword", 100L)
        dao.insert("rock", "rock", "keyword", 300L)
        dao.upsert(Suggestion(null, "c1", "river", "river", "category", 200L))
        assertEquals(listOf("rock", "river", "rain"), dao.getAll()!!.map { it!!.name })
        // "ri%" is a SQL LIKE prefix pattern: it matches "river" but neither "rock" nor "rain".
        assertEquals(listOf("river"), dao.getByName("ri%")!!.map { it!!.name })
        dao.deleteAll()
        assertTrue(dao.getAll()!!.isEmpty())
    }

    @Test
    fun cachedAnswerIsReplacedUnderTheSameKey() {
        val dao = db.cacheDao()
        dao.insert(CacheModel("k", "old", "1", "2"))
        // The second "k" row replaces the first instead of adding a row, so two rows remain.
        dao.insertAll(listOf(CacheModel("k", "new", "3", "4"), CacheModel("j", "other")))
        assertEquals(CacheModel("k", "new", "3", "4"), dao.getById("k"))
        assertEquals(2, dao.getAll().size)
    }

    @Test
    fun aCachedCallThatFindsItsAnswerExpiredDropsTheExpiredAnswers() {
        val dao = db.cacheDao()
        val app = MainApplication.instance
        app.appPreferencesHelper.isActiveServer = true
        val host = "127.0.0.1"
        // Expiry times are stored as StringCipher-encrypted text keyed on the request host.
        fun until(time: Long) = StringCipher.encrypt(time.toString(), host)!!
        val now = System.currentTimeMillis()
        // Only the first row's key is the one made for this call. The second expired row has an
        // unrelated key, and the third expires a minute from now.
        dao.insertAll(listOf(CacheModel(StringCipher.makeCacheKey("keywordspage1", host), "old", "0", until(now - 1)),
            CacheModel("other", "older", "0", until(now - 2)), CacheModel("kept", "fresh", "0", until(now + 60_000))))
        val client = OkHttpClient.Builder()
            .addInterceptor(CacheInterceptor(dao, app.appPreferencesHelper, app.appSession, "m"))
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody("application/json".toMediaType())).build()
            }.build()
        // The Invocation tag names the ApiClient method behind the request, as Retrofit attaches
        // it, so CacheInterceptor can tell which call it handles.
        val keywords = ApiClient::class.java.methods.first { it.name == "fetchKeywordsSearch" }
        client.newCall(Request.Builder().url("http://$host/keywords?page=1&token=t")
            .tag(Invocation::class.java, Invocation.of(keywords, listOf<Any>())).build()).execute().close()
        // Both expired rows are gone, not just the one under this call's key, and the unexpired
        // row stays.
        assertEquals(listOf("kept"), dao.getAll().map { it.id })
    }
}
