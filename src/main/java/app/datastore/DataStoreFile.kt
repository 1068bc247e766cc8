/*
 * Builds filesDir/datastore/<fileName> from the application context, whichever Context calls it.
 */
package app.datastore

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String): File =
    File(applicationContext.filesDir, "datastore/$fileName")
