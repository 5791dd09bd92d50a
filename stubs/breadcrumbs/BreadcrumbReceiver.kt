// Stand-in for Firebase Crashlytics' breadcrumb source (renamed package): hands over the handler.
package breadcrumbs

interface BreadcrumbReceiver {
    fun deliver(handler: app.installation.StateData?)
}
