package com.talrera.compose.kt

import com.talrera.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

/** Runs the call off the main thread; the body, or null on a network or parse error. */
suspend fun <T> Call<T>.responseV2(): T? = withContext(Dispatchers.IO) {
    try {
        execute().body()
    } catch (e: Exception) {
        null
    }
}

/** Shows msg as a toast; type is the toast style (only 1, plain, is used). */
fun showToast(type: Int, msg: String) = type.showToast(msg)

@JvmName("showToastOf")
fun Int.showToast(msg: String) = ToastUtil.show(msg)
