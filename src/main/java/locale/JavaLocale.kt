/*
 * Adapts a java.util.Locale to PlatformLocale by reporting its language tag.
 */
package locale

import java.util.Locale

class JavaLocale(
  val javaLocale: Locale,
) : PlatformLocale {
  override fun languageTag(): String {
    return javaLocale.toLanguageTag()
  }
}
