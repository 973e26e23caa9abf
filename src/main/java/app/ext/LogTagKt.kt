package app.ext

// Log tag of at most 23 characters: the start of the simple name, or the end of the full name for anonymous classes
fun Any.logTag() =
    if (!javaClass.isAnonymousClass)
        javaClass.simpleName.let { if (it.length > 23) it.substring(0, 23) else it }
    else
        javaClass.name.let {
            // Anonymous class names are long, so this keeps the last 23 characters. For example, a
            // 30-character name loses its first 7.
            if (it.length > 23) it.substring(it.length - 23, it.length) else it
        }

// The same tag, for the callers that read it as a property
val Any.logTag: String
    get() = logTag()

// The same tag, for the callers that pass the object
@JvmName("logTagOf")
fun logTag(obj: Any): String = obj.logTag()
