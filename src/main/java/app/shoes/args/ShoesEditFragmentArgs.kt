/*
 * Carries the navigation arguments for the shoe edit screen: an add-or-edit flag and an optional
 * shoe model. fromBundle rebuilds them from a Bundle, giving false and null for absent keys, and
 * equals and hashCode compare both fields by value.
 */
package app.shoes.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.shoes.ShoesModel
import java.io.Serializable

class ShoesEditFragmentArgs(
  val isAdd: Boolean = false,
  val model: ShoesModel? = null
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Compares exact classes rather than using instanceof, so an instance of a subclass never
    // equals this.
    if (other == null || other::class.java != ShoesEditFragmentArgs::class.java) return false

    other as ShoesEditFragmentArgs

    if (this.isAdd != other.isAdd) return false
    if (this.model != other.model) return false

    return true
  }

  override fun hashCode(): Int {
    // The flag hashes as 1 or 0, so isAdd true with no model gives 31 after the next step.
    var result = if (isAdd) 1 else 0
    result = 31 * result + (model?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ShoesEditFragmentArgs(isAdd=${isAdd}, model=${model})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShoesEditFragmentArgs {
      // Set before any read so the Bundle can restore the model with this app's classes.
      bundle.classLoader = ShoesEditFragmentArgs::class.java.classLoader
      val __isAdd : Boolean
      if (bundle.containsKey("isAdd")) {
        __isAdd = bundle.getBoolean("isAdd")
      } else {
        __isAdd = false
      }
      val __model : ShoesModel?
      if (bundle.containsKey("model")) {
        // Reached only when the key exists; a model type that is neither Parcelable nor
        // Serializable throws instead of being read.
        if (Parcelable::class.java.isAssignableFrom(ShoesModel::class.java) ||
            Serializable::class.java.isAssignableFrom(ShoesModel::class.java)) {
          // A key that is present but holds null gives a null model, just as an absent key does.
          __model = bundle.get("model") as ShoesModel?
        } else {
          throw UnsupportedOperationException(ShoesModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __model = null
      }
      return ShoesEditFragmentArgs(__isAdd, __model)
    }
  }
}
