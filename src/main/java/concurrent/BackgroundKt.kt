package concurrent

/** app.ext.runInBackground under the name the deactivate screens call. */
fun runInBackground(callback: () -> Unit) = app.ext.runInBackground(callback)
