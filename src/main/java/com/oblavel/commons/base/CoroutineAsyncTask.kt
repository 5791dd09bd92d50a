package com.oblavel.commons.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CoroutineAsyncTask {

    /**
     * doInBackground and onPostExecute both run in one coroutine launched on the Main dispatcher,
     * so the result is delivered in the same order.
     */
    fun execute(vararg params: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = doInBackground(*params)
            withContext(Dispatchers.Main) {
                onPostExecute(result)
            }
        }
    }

    protected open fun onPreExecute() {

    }

    protected abstract fun doInBackground(vararg params: Any?): Any?

    protected open fun onPostExecute(result: Any?) {

    }
}
