/*
 * Template for background work. execute runs onPreExecute synchronously on the calling thread,
 * then passes this task and its params to a coroutine launched through e0_2.o.
 */
package com.oblavel.commons.base;

import kotlinx.coroutines.c1_2;
import kotlinx.coroutines.e0_2;
import kotlinx.coroutines.o0_2;

public abstract class CoroutineAsyncTask {
    public void onPreExecute() {
    }

    public abstract Object doInBackground(Object... params);

    public abstract void onPostExecute(Object result);

    public final void execute(final Object... params) {

        onPreExecute();

        e0_2.o(c1_2.c, o0_2.a, null, new CoroutineAsyncTask$execute$1(CoroutineAsyncTask.this, params, null), 2);
    }
}
