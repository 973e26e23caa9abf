/*
 * Moshi factory for every enum type requested without qualifier annotations. For each enum it
 * builds a list of wire names parallel to the constants, then reads by looking up the name and
 * writes by ordinal.
 */
package app.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes enums by constant name (or its @Json name); a value no constant has reads as
 * null instead of failing the whole body.
 */
class EnumJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null leaves qualified requests to the other factories Moshi has.
        if (annotations.isNotEmpty()) return null
        val raw = Types.getRawType(type)
        if (!raw.isEnum) return null
        val constants = raw.enumConstants.map { it as Enum<*> }
        // getField finds the public field Java creates for each constant, so a @Json name on it
        // replaces the constant name on the wire.
        val names = constants.map { c ->
            raw.getField(c.name).getAnnotation(Json::class.java)?.name ?: c.name
        }
        return object : JsonAdapter<Enum<*>>() {
            override fun fromJson(reader: JsonReader): Enum<*>? {
                if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
                val index = names.indexOf(reader.nextString())
                return if (index >= 0) constants[index] else null
            }

            override fun toJson(writer: JsonWriter, value: Enum<*>?) {
                // names is built in constant order, so an ordinal indexes the name of that same
                // constant.
                if (value == null) writer.nullValue() else writer.value(names[value.ordinal])
            }
        }.nullSafe()
    }
}
