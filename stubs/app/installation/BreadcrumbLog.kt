// Stand-in for Firebase Crashlytics' key-value metadata writer (renamed as the code names it):
// writeHandler.storage.storageLock is the keys-map holder.
package app.installation

class BreadcrumbLog(@JvmField val writeHandler: WriteHandler) {
    class WriteHandler(@JvmField val storage: Storage)

    class Storage(@JvmField val storageLock: Any?)
}
