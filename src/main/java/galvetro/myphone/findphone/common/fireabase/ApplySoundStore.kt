package galvetro.myphone.findphone.common.fireabase

import com.google.android.gms.tasks.i_2
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.g_2
import com.google.firebase.firestore.h_2

object ApplySoundStore {
    /**
     * A failed read is ignored and count stays untouched.
     */
    private fun incrementCountOnSuccess(doc: g_2, task: i_2<h_2>) {
        if (!task.p()) return
        val snapshot = task.m()

        val updateTask = if (snapshot.d() != null) {
            // Document exists → increment
            doc.r("count", com.google.firebase.firestore.l_2.b(1L))
        } else {
            // Document does not exist → create with count = 1
            doc.o(
                hashMapOf(
                    "count" to 1
                )
            )
        }

        // Success is ignored; write failures are only printed.
        updateTask
            .f { }
            .d { it.printStackTrace() }
    }

    /**
     * One document per package name under "apply_sound_name". Exceptions while building the
     * request are printed, never rethrown.
     */
    fun recordApplySound(packageName: String) {
        try {
            val doc = FirebaseFirestore.f().a("apply_sound_name").a(packageName)

            doc.g()
                .b { task ->
                    incrementCountOnSuccess(doc, task)
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
