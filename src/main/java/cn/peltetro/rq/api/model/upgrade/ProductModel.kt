/*
 * Carries a product's currency code and price as strings and writes them to a Parcel in that
 * order. Creator reads them back in the same order, and a null field comes back as null.
 */
package cn.peltetro.rq.api.model.upgrade

import android.os.Parcel
import android.os.Parcelable

data class ProductModel(
    var priceCurrencyCode: String? = null,
    var price: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(priceCurrencyCode)
        dest.writeString(price)
    }

    class Creator : Parcelable.Creator<ProductModel> {
        override fun createFromParcel(parcel: Parcel): ProductModel {
            return ProductModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ProductModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductModel> = Creator()
    }
}
