package app.installation

/**
 * A tuple that contains the installation id and authentication token.
 */
public data class FirebaseInstallationId(val fid: String?, val authToken: String?)
