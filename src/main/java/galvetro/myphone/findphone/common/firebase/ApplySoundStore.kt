/*
 * Keeps a per-package usage counter in Firestore. recordApplySound reads the document keyed by the
 * package name in the apply_sound_name collection. Its completion listener then either increments
 * the count field or creates the document with count 1. Failures are only printed; nothing reports
 * back to the caller.
 */
package galvetro.myphone.findphone.common.firebase

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore

object ApplySoundStore {
    private fun incrementCountOnSuccess(doc: DocumentReference, task: Task<DocumentSnapshot>) {
        // A failed read writes nothing, so that use goes uncounted.
        if (!task.isSuccessful) return
        val snapshot = task.result

        val updateTask = if (snapshot.data != null) {
            // Document exists → increment
            doc.update("count", FieldValue.increment(1L))
        } else {
            // Document does not exist → create with count = 1
            doc.set(
                hashMapOf(
                    "count" to 1
                )
            )
        }

        updateTask
            .addOnSuccessListener { }
            .addOnFailureListener { it.printStackTrace() }
    }

    fun recordApplySound(packageName: String) {
        try {
            // The package name is the document id, so each package has one counter document.
            val doc = FirebaseFirestore.getInstance().collection("apply_sound_name").document(packageName)

            doc.get()
                .addOnCompleteListener { task ->
                    incrementCountOnSuccess(doc, task)
                }

        } catch (e: Exception) {
            // Only exceptions thrown while building the reference or starting the read land here;
            // later failures arrive through the task listeners.
            e.printStackTrace()
        }
    }


}
