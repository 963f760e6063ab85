package app.ringtone.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import app.base.ViewIds
import app.prefs.AppSettings
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.tp.config.model.BaseCommonInfo
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.Locale
import java.util.zip.CRC32
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Lớp tiện ích dùng chung cho toàn bộ ứng dụng
 */
object AppUtils {

    val hashKey: String = "YOUR_HASH_KEY"

    /**
     * Chuỗi ghép nhiều chuỗi lại với nhau.
     */
    fun joinStrings(vararg params: String): String {
        var str = ""
        for (p in params) str += p
        return str
    }

    /**
     * Đảm bảo thư mục tồn tại. Nếu chưa tồn tại thì sẽ tạo mới.
     */
    fun ensureDirectory(base: File?, vararg segments: String): File? {
        // Each segment is created in turn under the previous one. A null base with at least one
        // segment returns null.
        var dir = base
        for (name in segments) {
            if (dir == null) return null
            val sub = File(dir, name)
            if (!sub.exists()) sub.mkdirs()
            dir = sub
        }
        if (!dir!!.exists()) dir.mkdirs()
        return dir
    }

    /**
     * Kiểm tra xem quốc gia hiện tại có hỗ trợ tính năng lưu trữ/sưu tập cục bộ không.
     */
    fun isLocalCollectionSupported(commonInfo: BaseCommonInfo, appPreferencesHelper: AppSettings): Boolean {
        val supported = commonInfo.countrySupportLocalCollection.uppercase()
        val country = appPreferencesHelper.country.uppercase()
        // This is a case-insensitive test for whether the country code appears anywhere in the
        // supported string.
        return supported.contains(country)
    }

    /**
     * Kiểm tra xem quốc gia hiện tại có hỗ trợ tính năng nội dung cao cấp (Premium) không.
     */
    fun isPremiumContentSupported(commonInfo: BaseCommonInfo, appPreferencesHelper: AppSettings): Boolean {
        val supported = commonInfo.countrySupportPremiumContent.uppercase()
        val country = appPreferencesHelper.country.uppercase()
        return supported.contains(country)
    }

    /**
     * Chuyển đổi đơn vị từ dp (density-independent pixels) sang pixel (px) thực tế theo DPI của thiết bị.
     */
    fun dpToPx(resource: Resources, dp: Float): Int {
        // The result is truncated, not rounded: 10dp at density 2.75 is 27.5, which gives 27.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resource.displayMetrics
        ).toInt()
    }

    /**
     * Mảng ánh xạ giữa vị trí (index) và ID resource của icon tương ứng.
     */
    private val iconResIds = intArrayOf(
        ViewIds.positionIcon0, ViewIds.positionIcon1, ViewIds.positionIcon2, ViewIds.positionIcon3,
        ViewIds.positionIcon4, ViewIds.positionIcon5, ViewIds.positionIcon6, ViewIds.positionIcon7
    )

    /**
     * Trả về ID resource của icon tương ứng với vị trí truyền vào.
     */
    fun getIconResId(position: Int): Int {
        // Kotlin's % keeps the sign of the dividend: position 10 gives index 2, but position -3
        // gives -3, so any negative remainder falls back to index 0.
        val index = if (position % iconResIds.size < 0) 0 else position % iconResIds.size
        return iconResIds[index]
    }

    /**
     * Đọc toàn bộ nội dung file từ thư mục assets dưới dạng chuỗi văn bản (UTF-8).
     */
    fun readAssetText(context: Context, fileName: String): String? {
        return try {
            context.assets.open(fileName)
                .bufferedReader(java.nio.charset.StandardCharsets.UTF_8)
                .use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Tính tổng số trang dựa vào tổng số phần tử và kích thước mỗi trang (20 phần tử/trang).
     */
    fun pageCount(indexItem: Int): Int {
        // 45 items gives 2 full pages plus 1 partial, so 3. Zero items, or a negative count, still
        // gives 1 page.
        var pages = indexItem / 20
        if (indexItem % 20 > 0) pages++
        return if (pages == 0) 1 else pages
    }

    /**
     * Tìm ra đối tượng Uri của tệp âm thanh (cho Android 10 trở lên) dựa trên đường dẫn tệp.
     */
    @SuppressLint("Range")
    @RequiresApi(Build.VERSION_CODES.Q)
    fun findAudioUri(context: Context, filePath: String): Uri? {
        val collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        var result: Uri? = null
        val cursor: Cursor? = context.contentResolver.query(
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
            null, "_data=?", arrayOf(filePath), null
        )
        try {
            if (cursor != null && cursor.moveToFirst() && cursor.count > 0) {
                val idCol = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                // The cursor is closed as soon as the ID is read; the finally block checks
                // isClosed so it is not closed twice.
                cursor.close()
                // A non-numeric ID throws NumberFormatException, which is an
                // IllegalArgumentException, so it is caught below and the result stays null.
                val id = idCol.toLong()
                result = ContentUris.withAppendedId(collection, id)
            }
        } catch (e: IllegalArgumentException) {
            AppLogger.log(">>>>>>>>>While getting path for file")
        } finally {
            try {
                if (cursor != null && !cursor.isClosed) cursor.close()
            } catch (ex: Exception) {
                AppLogger.log(">>>>>>>>>While closing cursor", ex)
            }
        }
        return result
    }

    /**
     * Tạo mã băm CRC32 từ một chuỗi khóa.
     */
    fun crc32Of(key: String): Long {
        val crc32 = CRC32()
        crc32.reset()
        if (!TextUtils.isEmpty(key)) {
            // The key is lowercased, so keys differing only in case give the same checksum. An
            // empty key skips the update and returns the checksum of no data.
            crc32.update(key.lowercase().toByteArray())
        }
        return crc32.value
    }

    /**
     * Đọc toàn bộ stream đầu vào và trả về chuỗi văn bản.
     */
    fun readStreamToString(_is: InputStream?): String {
        if (_is == null) return ""
        val reader = BufferedReader(InputStreamReader(_is))
        val sb = StringBuilder()
        try {
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // Every line gets "\n" appended, so the result ends with a newline and "\r\n"
                // input is normalized. If an IOException occurs, the text read so far is returned.
                sb.append(line).append("\n")
            }
        } catch (e: IOException) {
            AppLogger.logError(e, "IOException")
        } finally {
            try {
                // The stream is closed here in every case, so the caller must not reuse it.
                _is.close()
            } catch (e: IOException) {
                AppLogger.logError(e, "IOException")
            }
        }
        return sb.toString()
    }

    /**
     * Hàm dùng để điều hướng lại URL cấu hình dựa trên khu vực (region).
     */
    fun rewriteUrlForRegion(countryCode: String, originUrl: String): String {
        val reg = countryCode.lowercase(Locale.getDefault())
        var out = originUrl

        // Các mã quốc gia dùng máy chủ châu Âu (EU)
        val euCodes = ",al,ad,at,by,be,ba,bg,hr,cy,cz,dk,ee,fo,fi,fr,de,gi,gr,hu,is,ie,im,it,rs,lv,li,lt,lu,mk,mt,md,mc,me,nl,no,pl,pt,ro,ru,sm,rs,sk,si,es,se,ch,ua,gb,va,rs,ml,so,ng,ci,uz,au,ye,mr,bf,ly,sn,"

        // The EU list is checked first, so a code that matches it never reaches the Asia check,
        // and a code matching neither list leaves the URL unchanged.
        if (euCodes.contains(",$reg,")) {
            // For example ".../configstorage/a.json" in "us-west-2" becomes
            // ".../configstorageeu/a.json" in "eu-west-2"; the slashes keep an already rewritten
            // path from matching again.
            out = originUrl.replace("/configstorage/", "/configstorageeu/")
                .replace("us-west-2", "eu-west-2")
        } else {
            // Các mã quốc gia dùng máy chủ châu Á (Asia)
            val asiaCodes =
                ",af,am,az,bh,bd,bt,bn,kh,cx,cc,io,ge,id,ir,iq,il,jo,kz,kw,kg,la,lb,mo,my,mv,mn,mm,np,kp,om,ps,ph,qa,sa,sg,lk,sy,tj,th,tr,tm,ae,vn,tw,jp,kr,hk,cn,"
            if (asiaCodes.contains(",$reg,")) {
                out = originUrl.replace("/configstorage/", "/configstorageasia/")
                    .replace("us-west-2", "ap-southeast-1")
            }
        }
        return out
    }

    /**
     * Kiểm tra xem đã qua đủ thời gian chờ (tính bằng phút) kể từ mốc thời gian đã lưu hay chưa.
     */
    fun shouldRefreshConfig(): Boolean {
        // The stored wait is in minutes, so 5 gives 300000 ms.
        val waitingMillis = 60000L * MainApplication.instance.appPreferencesHelper.waitingFirstOpen
        val firstOpen = MainApplication.instance.appPreferencesHelper.firstOpenTime
        return System.currentTimeMillis() - firstOpen >= waitingMillis
    }

    /**
     * Kiểm tra xem đã đủ 3 giờ kể từ mốc thời gian đã lưu hay chưa; nếu đủ thì cập nhật lại mốc đó.
     */
    fun isThreeHourCheckDue(): Boolean {
        val helper = MainApplication.instance.appPreferencesHelper
        // 10800000 ms is 3 hours. The stamp moves only when the check passes, so repeated calls
        // within the window keep returning false.
        return if (System.currentTimeMillis() - helper.lastShowWelcome >= 10800000L) {
            helper.lastShowWelcome = System.currentTimeMillis()
            true
        } else {
            false
        }
    }

    /**
     * Nạp hình ảnh từ URI vào đối tượng ImageView sử dụng thư viện Glide.
     */
    fun loadImageInto(imageView: ImageView, uri: Uri?) {
        val placeholder = ViewIds.placeholderImage
        // A null uri loads the placeholder resource itself. Any exception from the load leaves the
        // placeholder shown.
        val source = uri ?: placeholder
        try {
            Glide.with(imageView.context)
                .load(source)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView)
        } catch (ex: Exception) {
            imageView.setImageResource(placeholder)
        }
    }

    /**
     * Chuẩn hóa từ khóa: bỏ khoảng trắng hai đầu, chuyển chữ thường, loại ký tự đặc biệt,
     * thay khoảng trắng bằng '_' rồi mã hóa URL.
     */
    fun toSafeFileName(keyword: String): String {
        var str = keyword.trim { it <= ' ' }
        str = str.lowercase(Locale.getDefault())

        // Loại bỏ các ký tự đặc biệt
        val pattern = "[-+^\\\\,\"*&^%$@!~=;:<>/?.()]".toRegex()
        str = pattern.replace(str, "")
        str = str.replace(" ", "_")
        // Two spaces collapse to one underscore, so "a  b" becomes "a__b" and then "a_b". This is
        // a single pass, not a loop.
        str = str.replace("__", "_")
        return urlEncode(str)
    }

    /**
     * Lấy phần tiền tố của ID ứng dụng (trước chữ 'v').
     */
    fun getAppIdPrefix(appId: String): String {
        // appId must contain 'v', otherwise indexOf gives -1 and substring throws. The cut is at
        // the first 'v', so "abcv2" gives "abc".
        return appId.substring(0, appId.indexOf("v"))
    }

    /**
     * Lấy phần ID ứng dụng trước chữ 'sec'.
     */
    fun getAppIdBeforeSec(appId: String): String {
        // The same rule applies here: appId must contain "sec", and the cut is at its first
        // occurrence.
        return appId.substring(0, appId.indexOf("sec"))
    }

    /**
     * Đọc dữ liệu từ InputStream và lưu thành danh sách các dòng văn bản (List<String>).
     */
    fun readLines(inputStream: InputStream?): List<String> {
        if (inputStream == null) return ArrayList<String>()
        val reader = BufferedReader(InputStreamReader(inputStream))
        val result: MutableList<String> = ArrayList<String>()
        try {
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                // An IOException stops reading and keeps the lines already collected. A null
                // stream gives a new empty list.
                result.add(line!!)
            }
        } catch (e: IOException) {
            // Bỏ qua
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                // phớt lờ
            }
        }
        return result
    }

    /**
     * Làm sạch từ khóa tìm kiếm, loại bỏ khoảng trắng thừa và các ký tự đặc biệt.
     */
    fun sanitizeKey(key: String?): String? {
        if (key == null) return null
        var s = key.trim { it <= ' ' }
        val pattern = "[-+^\\\\,\"*&^%$@!~=;:<>/?.()]".toRegex()
        // Unlike toSafeFileName, this keeps case and spaces and does no URL encoding.
        s = pattern.replace(s, "")
        return s
    }

    /**
     * Áp dụng hiệu ứng gradient màu trắng cho tiêu đề văn bản.
     */
    fun applyWhiteGradient(textView: AppCompatTextView) {
        // The width is measured at call time, so later text changes keep this gradient until it is
        // applied again.
        val width = textView.paint.measureText(textView.text.toString())
        val shader = LinearGradient(
            width,
            0f,
            textView.textSize,
            0f,
            intArrayOf(
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF")
            ),
            null,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = shader
    }

    /**
     * Áp dụng hiệu ứng gradient nhiều màu cho tiêu đề văn bản.
     */
    fun applyColorGradient(textView: TextView) {
        val width = textView.paint.measureText(textView.text.toString())
        val shader = LinearGradient(
            width,
            0f,
            textView.textSize,
            0f,
            intArrayOf(
                Color.parseColor("#2833DE"),
                Color.parseColor("#8B4DFE"),
                Color.parseColor("#B74A96")
            ),
            null,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = shader
    }

    /**
     * Phân tích chuỗi JSON thành danh sách các đối tượng thuộc kiểu generic (T).
     */
    fun <T> fromJsonList(s: String, type: Type): List<T> {
        // Strings of two characters or fewer, such as "[]", are not parsed. A parse failure also
        // yields an empty list.
        if (s.length > 2) {
            try {
                return Gson().fromJson<List<T>>(s, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ArrayList<T>()
    }

    /**
     * Cập nhật nhạc chuông trong cơ sở dữ liệu dựa trên trạng thái tải về và yêu thích,
     * sau đó làm mới danh sách nhạc chuông trong phiên làm việc.
     */
    fun updateRingtoneDownload(ringtone: Ringtone): Ringtone {
        runBlocking {
            withContext(Dispatchers.IO) {
                val db = MainApplication.instance.ringDao
                val hasLocal = withContext(Dispatchers.Default) { db.getById(ringtone.id)?.onlineRing == 0 }
                val hasFav = withContext(Dispatchers.Default) { db.isFavorite(ringtone.id) }

                // onlineRing is set before the write so the update carries it. A favorite always
                // is written in place with upsert, whatever its local state.
                if (!hasLocal) {
                    // Chưa tải về tệp cục bộ
                    ringtone.onlineRing = 0
                    if (hasFav) {
                        withContext(Dispatchers.Default) { db.upsert(ringtone) }
                    } else {
                        withContext(Dispatchers.Default) { db.insert(ringtone) }
                    }
                } else {
                    // Đã tải về tệp cục bộ
                    ringtone.onlineRing = 1
                    if (hasFav) {
                        withContext(Dispatchers.Default) { db.upsert(ringtone) }
                    } else {
                        withContext(Dispatchers.Default) { db.delete(ringtone) }
                    }
                }

                // The session list is reloaded only after the row is written, so it includes this
                // change. runBlocking holds the calling thread until all of this finishes.
                val session = MainApplication.instance.appSession
                val all = withContext(Dispatchers.Default) { db.getAll() }
                session.ringtones = all
            }
        }
        return ringtone
    }

    /**
     * Mã hóa URL, thay khoảng trắng bằng định dạng %20.
     */
    fun urlEncode(_in: String): String {
        return try {
            // URLEncoder turns spaces into '+', which are replaced with %20. A literal '+' is
            // already encoded as %2B, so "a b+c" becomes "a%20b%2Bc". On failure the untrimmed
            // input is returned.
            URLEncoder.encode(_in.trim(), "UTF-8").replace("+", "%20")
        } catch (ex: Exception) {
            _in
        }
    }
}
