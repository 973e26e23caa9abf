/*
 * Converts RaceRunlevelType to and from a JSON object with a single "type" key that holds a
 * nullable integer. Reading walks the object's names, matching each against a prebuilt options
 * list and skipping any other key. Writing always emits the "type" name.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RaceRunlevelTypeJsonAdapter(
    moshi: Moshi
):JsonAdapter<RaceRunlevelType>(){
    private val options=JsonReader.Options.of("type")
    /**
     * Uses the boxed Int type, so a JSON null for "type" gives null instead of failing; if the key
     * is absent, fieldType simply stays null.
     */
    private val nullableIntAdapter:JsonAdapter<Int?> =moshi.adapter(Int::class.javaObjectType, emptySet(), "type")
    override fun toString():String=buildString(38) {
        append("GeneratedJsonAdapter(")
        append("RaceRunlevelType")
        append(')')
    }

    override fun fromJson(reader:JsonReader):RaceRunlevelType{
        reader.beginObject()
        var fieldType:Int?=null
        while(reader.hasNext()){
            when(reader.selectName(options)){
                -1->{
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                // If "type" occurs more than once, each later value overwrites the earlier one, so
                // the last one wins.
                0->fieldType=nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RaceRunlevelType(fieldType)
    }

    override fun toJson(writer:JsonWriter, value_:RaceRunlevelType?){
        if(value_ == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
