/*
 * Holds a nullable list of ProductModel and writes it to a Parcel by hand as a presence flag, then
 * the count, then each product's own fields. The nested Creator reads that same sequence back, so
 * both sides must keep that order.
 */
package cn.peltetro.rq.api.model.upgrade

import android.os.Parcel
import android.os.Parcelable

data class PremiumsModel(
    var products: List<ProductModel>? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val itemsList = products
        // An empty list writes 1 and then 0, and comes back as an empty list rather than null.
        if (itemsList == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(itemsList.size)
            for (item in itemsList) {
                // Items are written without a class name, so the reader has to rebuild each one
                // with ProductModel.CREATOR, as createFromParcel does.
                item.writeToParcel(dest,flags)
            }
        }
    }

    class Creator : Parcelable.Creator<PremiumsModel> {
        override fun createFromParcel(parcel: Parcel): PremiumsModel {
            val itemsList = if (parcel.readInt() == 0) null
            else {
                val size = parcel.readInt()
                ArrayList<ProductModel>(size).apply {
                    for (index in 0 until size) {
                        add(ProductModel.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return PremiumsModel(itemsList)
        }

        override fun newArray(size: Int): Array<PremiumsModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumsModel> = Creator()
    }

}
