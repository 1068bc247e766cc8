/*
 * Moshi asks each registered factory in turn for an adapter. This one answers only for requests
 * without qualifier annotations on a class marked for generation, and returns null otherwise so
 * the next factory is tried.
 */
package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * Adapter factory registered by MoshiModule: a type marked @JsonClass(generateAdapter = true) is read and written
 * by its hand-written <Name>JsonAdapter; other types go on to Moshi's own adapters.
 */
class MoshiAdapter : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type)
        if (rawType.getAnnotation(JsonClass::class.java)?.generateAdapter != true) return null
        // Util.generatedAdapter finds the <Name>JsonAdapter class by reflection and builds it for
        // this type.
        return Util.generatedAdapter(moshi, type, rawType)
    }
}
