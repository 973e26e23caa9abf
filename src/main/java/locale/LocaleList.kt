package locale

/**
 * A locale backed by a [PlatformLocale]; locales are equal when their language tags are.
 */
class LocaleList(val platformLocale: PlatformLocale) {

  constructor(languageTag: String) : this(platformLocaleDelegate().parseLanguageTag(languageTag))

  /**
   * Gets the language tag of the locale.
   *
   * @return The language tag of the locale.
   */
  val languageTag: String
    get() = platformLocale.languageTag()

  /**
   * Equality and hashCode both use languageTag. Two instances with the same tag match even if
   * their PlatformLocale objects differ.
   */
  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (other !is LocaleList) return false
    if (this === other) return true
    return languageTag == other.languageTag
  }

  override fun hashCode(): Int = languageTag.hashCode()

  override fun toString(): String = languageTag

  companion object
}
