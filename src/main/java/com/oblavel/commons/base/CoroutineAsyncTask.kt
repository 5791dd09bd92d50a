package com.oblavel.commons.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CoroutineAsyncTask {

    /**
     * doInBackground (on the IO dispatcher) and onPostExecute (on the Main dispatcher) both run in one coroutine,
     * so the result is delivered in the same order.
     */
    fun execute(vararg params: Any?) {
        onPreExecute()
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) { doInBackground(*params) }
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
