// Stand-in for Firebase Crashlytics' settings provider under its R8 name.
package com.google.firebase.crashlytics.internal.settings

open class a_2
