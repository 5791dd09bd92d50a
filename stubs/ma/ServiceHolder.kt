// Stand-in for a Google Analytics for Firebase (measurement) holder under an R8 package: service is the component it runs for.
package ma

open class ServiceHolder(@JvmField val service: Any?)
