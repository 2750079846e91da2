package com.melvovo.sample

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainViewModel(application: Application) : AndroidViewModel(application) {

    // The client follows no redirects: the target is the Location of the answer
    fun checkTds(url: String): LiveData<String> =
        RestApi.create().checkTds(url).live("") { it.headers()["Location"] }

    fun getAllAddons(sort: String, page: Int): LiveData<ArrayList<Mod>> =
        RestApi.create().getAllAddons(sort, page).live(ArrayList())
}

/** Runs the call and holds its answer, or [fallback] when the call fails. */
fun <T> Call<T>.live(fallback: T, answer: (Response<T>) -> T? = { it.body() }): LiveData<T> {
    val data = MutableLiveData<T>()
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) =
            data.postValue(answer(response) ?: fallback)

        override fun onFailure(call: Call<T>, t: Throwable) = data.postValue(fallback)
    })
    return data
}
