// Stand-in for the two view-model factory strategies merged into a library's shape package names
// (renamed as the code names them): plain subclasses of the app's strategy base.
package shape

class DefaultStrategy : app.gallery.support.CropImageKt()

class AlternateStrategy : app.gallery.support.CropImageKt()
