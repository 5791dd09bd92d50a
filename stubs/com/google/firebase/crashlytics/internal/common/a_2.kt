// Stand-in for Firebase Crashlytics' core under its R8 name: e.a = the settings worker, m = the
// report sender, q = the controller. Nothing is recorded or sent.
package com.google.firebase.crashlytics.internal.common

class a_2 {
    @JvmField val e = Workers()
    @JvmField val m = Sender()
    @JvmField val q = Controller()

    /** Logs a message (dropped). */
    fun c(message: String?, internal: Boolean) {}

    class Workers {
        @JvmField val a = worker.SettingsCache()
    }

    class Sender {
        fun y(executor: Any?, settings: Any?) {}
    }

    class Controller {
        fun c(settings: Any?) {}
    }

    companion object {
        /** Marks the crash marker checked; nothing to do here. */
        @JvmStatic
        fun a(core: a_2) {}
    }
}
