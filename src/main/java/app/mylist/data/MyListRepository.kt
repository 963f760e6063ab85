package app.mylist.data

import app.dao.RingtoneDao
import app.prefs.AppSettings
import app.ringtone.util.AppSession
import com.welmevan.funny.collections.data.db.entity.Ringtone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The ringtones of the "my list" screen, read from the Room table: listType 1 gives the
 * favourites, any other value the downloaded ringtones (rows stored offline, is_online = 0).
 */
class MyListRepository @Inject constructor(
    private val storage: AppSettings,
    private val ringtoneDao: RingtoneDao,
    private val appSession: AppSession
) {

    /**
     * Emits the list once; onSuccess runs after a read, onError with the message of a failed one
     * (the flow then emits an empty list).
     */
    fun fetchRingtones(
        listType: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ): Flow<List<Ringtone>> = flow {
        val ringtones = try {
            if (listType == 1) ringtoneDao.getFavorites() else ringtoneDao.getAll().filter { it.onlineRing == 0 }
        } catch (e: Exception) {
            onError(e.message ?: e.javaClass.simpleName)
            emit(emptyList())
            return@flow
        }
        emit(ringtones)
        onSuccess()
    }.flowOn(Dispatchers.IO)
}
