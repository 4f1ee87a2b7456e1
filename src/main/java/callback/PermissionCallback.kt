package callback

/** The result of a runtime permission request: all granted, and the granted and denied permissions. */
fun interface PermissionCallback {
    fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>)
}
