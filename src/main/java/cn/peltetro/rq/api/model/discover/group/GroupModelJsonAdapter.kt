/*
 * Maps GroupModel to and from a JSON object with 25 keys. It uses Moshi adapters for nullable
 * String, Int and Boolean values, a non-null Boolean and a nested GroupPluginsModel. fromJson
 * reads keys in any order, stores each in a local and clears that key's bit in a mask. If all 25
 * keys were seen, it calls the primary constructor. Otherwise it looks up and caches the Kotlin
 * default-argument constructor and passes it the mask, so absent keys take their defaults. toJson
 * writes all 25 keys in the order of options and rejects a null model.
 */
package cn.peltetro.rq.api.model.discover.group

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * moshi 的适配器
 */
class GroupModelJsonAdapter(moshi: Moshi) : JsonAdapter<GroupModel>() {
  /**
   * Index i is the value selectName returns and pairs with mask bit 1 shl i; this order, not the
   * property order, fixes the when branches and mask constants. Both coverUrl and cover_url are
   * listed: the first fills coverUrl and the second fills coverUrl2, while subscription_type fills
   * groupPayType.
   */
  private val options: JsonReader.Options =
  JsonReader.Options.of("workout_default_date",
          "subscription_type",
          "level",
          "introduction",
          "coverUrl",
          "creator",
          "id",
          "name",
          "url",
          "sport_id",
          "join_photo_url",
          "join_photo_title",
          "description",
          "type",
          "join_type",
          "member_cnt",
          "cover_url",
          "join_status",
          "is_subscription",
          "subscribe_month",
          "subscribe_amount",
          "subscribe_description",
          "plugins",
          "is_top",
          "top_plugin")
  /**
   * This one adapter is shared by all twelve String properties, and nullableIntAdapter below by
   * all ten Int properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "workoutDefaultDate")
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "groupPayType")
  /**
   * Boolean::class.java is the primitive boolean type, so this adapter rejects JSON null. It
   * serves only isSubscription, which the constructor takes as a non-null boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isSubscription")
  /**
   * The nested plugins object goes through whatever adapter Moshi supplies for GroupPluginsModel,
   * fetched once here.
   */
  private val nullableGroupPluginsModelAdapter: JsonAdapter<GroupPluginsModel?> =
      moshi.adapter(GroupPluginsModel::class.java, emptySet(), "plugins")
  /**
   * The boxed Boolean type lets isTop accept JSON null, unlike isSubscription.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTop")

  @Volatile private var constructorRef: Constructor<GroupModel>? = null

  /**
   * 32 characters exactly: 21 of prefix, 10 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("GroupModel").append(')').toString()

  override fun fromJson(reader: JsonReader): GroupModel? {
    reader.beginObject()
    // All bits start set, and each branch below clears bit i for key index i, so any set bit among
    // the low 25 marks an absent key. A JSON null still clears its bit and yields null, not the
    // default. A repeated key overwrites the earlier value.
    var localConstructorMask = -1
    var workoutDefaultDateValue: String? = null
    var groupPayTypeValue: Int? = null
    var levelValue: Int? = null
    var introductionValue: String? = null
    var coverUrlValue: String? = null
    var creatorValue: String? = null
    var idValue: Int? = null
    var nameValue: String? = null
    var urlValue: String? = null
    var sportIdValue: Int? = null
    var photoUrlValue: String? = null
    var photoTitleValue: String? = null
    var descriptionValue: String? = null
    var typeValue: Int? = null
    var joinTypeValue: Int? = null
    var memberCountValue: Int? = null
    var coverUrl2Value: String? = null
    var joinStatusValue: Int? = null
    // Starts as false because a primitive needs some value. If the key is absent, its bit stays
    // set, the default-argument constructor runs, and the property's default replaces this
    // placeholder.
    var isSubscriptionValue: Boolean = false
    var subscribeMonthValue: Int? = null
    var subscribeAmountValue: Int? = null
    var subscribeDescriptionValue: String? = null
    var pluginsValue: GroupPluginsModel? = null
    var isTopValue: Boolean? = null
    var topPluginValue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          workoutDefaultDateValue = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 1.inv()
        }

        1 -> {
          groupPayTypeValue = nullableIntAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 2.inv()
        }

        2 -> {
          levelValue = nullableIntAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 4.inv()
        }

        3 -> {
          introductionValue = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 8.inv()
        }

        4 -> {
          coverUrlValue = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 16.inv()
        }

        5 -> {
          creatorValue = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 32.inv()
        }

        6 -> {
          idValue = nullableIntAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 64.inv()
        }

        7 -> {
          nameValue = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 128.inv()
        }

        8 -> {
          urlValue = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 256.inv()
        }

        9 -> {
          sportIdValue = nullableIntAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 512.inv()
        }

        10 -> {
          photoUrlValue = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 1024.inv()
        }

        11 -> {
          photoTitleValue = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 2048.inv()
        }

        12 -> {
          descriptionValue = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 4096.inv()
        }

        13 -> {
          typeValue = nullableIntAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 8192.inv()
        }

        14 -> {
          joinTypeValue = nullableIntAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 16384.inv()
        }

        15 -> {
          memberCountValue = nullableIntAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 32768.inv()
        }

        16 -> {
          coverUrl2Value = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 65536.inv()
        }

        17 -> {
          joinStatusValue = nullableIntAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 131072.inv()
        }

        18 -> {
          // A JSON null throws the JsonDataException built by Util.unexpectedNull, naming both the
          // property and the JSON key, instead of putting null into the non-null boolean.
          isSubscriptionValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSubscription", "is_subscription", reader)
          localConstructorMask = localConstructorMask and 262144.inv()
        }

        19 -> {
          subscribeMonthValue = nullableIntAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 524288.inv()
        }

        20 -> {
          subscribeAmountValue = nullableIntAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 1048576.inv()
        }

        21 -> {
          subscribeDescriptionValue = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 2097152.inv()
        }

        22 -> {
          // The nested adapter consumes the whole plugins value, and a JSON null stores null while
          // still clearing the bit.
          pluginsValue = nullableGroupPluginsModelAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 4194304.inv()
        }

        23 -> {
          isTopValue = nullableBooleanAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 8388608.inv()
        }

        24 -> {
          topPluginValue = nullableStringAdapter.fromJson(reader)
          // Bit 24 is 16777216, the highest bit used; bits 25 to 31 are never cleared.
          localConstructorMask = localConstructorMask and 16777216.inv()
        }
      }
    }
    reader.endObject()

    // 0xfe000000 has bits 25 to 31 set and the low 25 cleared, so it matches only when every key
    // was read. For example, input missing only top_plugin leaves the mask at 0xff000000, which
    // takes the reflective path, so topPlugin gets its default.
    return if (localConstructorMask == 0xfe000000.toInt()) {
      GroupModel(workoutDefaultDate = workoutDefaultDateValue, groupPayType = groupPayTypeValue, level = levelValue, introduction = introductionValue, coverUrl = coverUrlValue, creator = creatorValue, id = idValue, name = nameValue, url = urlValue, sportId = sportIdValue, photoUrl = photoUrlValue, photoTitle = photoTitleValue, description = descriptionValue, type = typeValue, joinType = joinTypeValue, memberCount = memberCountValue, coverUrl2 = coverUrl2Value, joinStatus = joinStatusValue, isSubscription = isSubscriptionValue, subscribeMonth = subscribeMonthValue, subscribeAmount = subscribeAmountValue, subscribeDescription = subscribeDescriptionValue, plugins = pluginsValue, isTop = isTopValue, topPlugin = topPluginValue)
    } else {
      // The types must match the synthetic constructor in order: boxed Integer for each Int
      // property, primitive boolean for isSubscription, boxed Boolean for isTop, then the int mask
      // and the marker. Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
      val localConstructor: Constructor<GroupModel> =
          this.constructorRef
              ?: GroupModel::class
                  .java
                  .getDeclaredConstructor(String::class.java,
                                          Int::class.javaObjectType,
                                          Int::class.javaObjectType,
                                          String::class.java,
                                          String::class.java,
                                          String::class.java,
                                          Int::class.javaObjectType,
                                          String::class.java,
                                          String::class.java,
                                          Int::class.javaObjectType,
                                          String::class.java,
                                          String::class.java,
                                          String::class.java,
                                          Int::class.javaObjectType,
                                          Int::class.javaObjectType,
                                          Int::class.javaObjectType,
                                          String::class.java,
                                          Int::class.javaObjectType,
                                          Boolean::class.java,
                                          Int::class.javaObjectType,
                                          Int::class.javaObjectType,
                                          String::class.java,
                                          GroupPluginsModel::class.java,
                                          Boolean::class.javaObjectType,
                                          String::class.java,
                                          Int::class.javaPrimitiveType,
                                          Util.DEFAULT_CONSTRUCTOR_MARKER)
                  .also { this.constructorRef = it }
      // The arguments follow the same order. The mask tells the constructor which parameters to
      // replace with defaults, the trailing null fills the marker, and reflection unboxes
      // isSubscriptionValue into the boolean parameter. Exceptions thrown inside the constructor
      // arrive wrapped in InvocationTargetException.
      localConstructor.newInstance(workoutDefaultDateValue,
                                   groupPayTypeValue,
                                   levelValue,
                                   introductionValue,
                                   coverUrlValue,
                                   creatorValue,
                                   idValue,
                                   nameValue,
                                   urlValue,
                                   sportIdValue,
                                   photoUrlValue,
                                   photoTitleValue,
                                   descriptionValue,
                                   typeValue,
                                   joinTypeValue,
                                   memberCountValue,
                                   coverUrl2Value,
                                   joinStatusValue,
                                   isSubscriptionValue,
                                   subscribeMonthValue,
                                   subscribeAmountValue,
                                   subscribeDescriptionValue,
                                   pluginsValue,
                                   isTopValue,
                                   topPluginValue,
                                   localConstructorMask,
                                   null)
    }
  }

  /**
   * Keys are written in options order. With default writer settings, a null String, Int or Boolean
   * property reaches nullValue, which drops its pending name, so that key is omitted unless
   * serializeNulls is on.
   */
  override fun toJson(writer: JsonWriter, value_: GroupModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workout_default_date")
    nullableStringAdapter.toJson(writer, value_.workoutDefaultDate)
    writer.name("subscription_type")
    nullableIntAdapter.toJson(writer, value_.groupPayType)
    writer.name("level")
    nullableIntAdapter.toJson(writer, value_.level)
    writer.name("introduction")
    nullableStringAdapter.toJson(writer, value_.introduction)
    writer.name("coverUrl")
    nullableStringAdapter.toJson(writer, value_.coverUrl)
    writer.name("creator")
    nullableStringAdapter.toJson(writer, value_.creator)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("sport_id")
    nullableIntAdapter.toJson(writer, value_.sportId)
    writer.name("join_photo_url")
    nullableStringAdapter.toJson(writer, value_.photoUrl)
    writer.name("join_photo_title")
    nullableStringAdapter.toJson(writer, value_.photoTitle)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("type")
    nullableIntAdapter.toJson(writer, value_.type)
    writer.name("join_type")
    nullableIntAdapter.toJson(writer, value_.joinType)
    writer.name("member_cnt")
    nullableIntAdapter.toJson(writer, value_.memberCount)
    writer.name("cover_url")
    nullableStringAdapter.toJson(writer, value_.coverUrl2)
    writer.name("join_status")
    nullableIntAdapter.toJson(writer, value_.joinStatus)
    writer.name("is_subscription")
    // isSubscription can never be null, so is_subscription always appears in the output as true or
    // false.
    booleanAdapter.toJson(writer, value_.isSubscription)
    writer.name("subscribe_month")
    nullableIntAdapter.toJson(writer, value_.subscribeMonth)
    writer.name("subscribe_amount")
    nullableIntAdapter.toJson(writer, value_.subscribeAmount)
    writer.name("subscribe_description")
    nullableStringAdapter.toJson(writer, value_.subscribeDescription)
    writer.name("plugins")
    // The nested object is written by the same GroupPluginsModel adapter that reads it.
    nullableGroupPluginsModelAdapter.toJson(writer, value_.plugins)
    writer.name("is_top")
    nullableBooleanAdapter.toJson(writer, value_.isTop)
    writer.name("top_plugin")
    nullableStringAdapter.toJson(writer, value_.topPlugin)
    writer.endObject()
  }
}
