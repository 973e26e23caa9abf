/*
 * Carries the navigation arguments for the shoe detail screen: a shoe id and an optional shoe
 * model. fromBundle rebuilds them from a Bundle, giving 0 and null for absent keys, and equals and
 * hashCode compare both fields by value.
 */
package app.shoes.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.shoes.ShoesModel
import java.io.Serializable

class ShoesDetailFragmentArgs(
  val shoesId: Int = 0,
  val model: ShoesModel? = null
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Compares exact classes rather than using instanceof, so an instance of a subclass never
    // equals this.
    if (other == null || other::class.java != ShoesDetailFragmentArgs::class.java) return false

    other as ShoesDetailFragmentArgs

    if (this.shoesId != other.shoesId) return false
    if (this.model != other.model) return false

    return true
  }

  override fun hashCode(): Int {
    var result = shoesId.hashCode()
    // Combines the fields with the 31 multiplier; a null model counts as 0, so id 5 with no model
    // gives 155.
    result = 31 * result + (model?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ShoesDetailFragmentArgs(shoesId=${shoesId}, model=${model})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShoesDetailFragmentArgs {
      // Set before any read so the Bundle can restore the model with this app's classes.
      bundle.classLoader = ShoesDetailFragmentArgs::class.java.classLoader
      val __shoesId : Int
      if (bundle.containsKey("shoesId")) {
        __shoesId = bundle.getInt("shoesId")
      } else {
        __shoesId = 0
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
      return ShoesDetailFragmentArgs(__shoesId, __model)
    }
  }
}
