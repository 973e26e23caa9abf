/*
 * Shows Play Billing subscription products as selectable rows, followed by one note row with the
 * trial text and a tappable terms link. The list of ProductDetails and the selected product id are
 * pushed in from outside, and each setter rebinds every row. The view type is the layout resource
 * id itself, which onCreateViewHolder inflates directly and uses to pick the holder class. Clicks
 * on a product row and on the terms link go back to the listener, and the click passes the row
 * position rather than the product.
 */
package cn.peltetro.rq.adapter

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SubscriptionItemBinding
import app.binding.UpgradeNoteBinding
import com.android.billingclient.api.ProductDetails
import com.peltetro.peltetro.R
import app.ext.logTag
import textlinks.TextLink
import textlinks.TextLinkifier
import app.common2.ResUtil

class SubscriptionAdapter(private val listener: OnSubscribeListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnSubscribeListener {
        fun onProductClick(position: Int)
        fun onTermsClick()
    }

    class ProductViewHolder(itemView: View, private val listener: OnSubscribeListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val binding = SubscriptionItemBinding.bind(itemView)
        val titleTextView: TextView = binding.subscriptionTitleTextView
        val priceTextView: TextView = binding.subscriptioPriceTextView
        val checkImageView: ImageView = binding.subscriptioCheckImageView

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Products occupy the first rows, so this position is also the index into the list
            // given to setProductList.
            listener.onProductClick(adapterPosition)
        }
    }

    class SubscriptionNoteViewHolder(itemView: View, private val listener: OnSubscribeListener) : RecyclerView.ViewHolder(itemView) {
        private val binding = UpgradeNoteBinding.bind(itemView)
        private val noteTextView: TextView = binding.upgradeNoteTextView

        fun showTrialNote() {
            noteTextView.text = itemView.context.getString(R.string.trial_note)
        }

        fun setTermsLink() {
            // onBindViewHolder calls this after showTrialNote, so it works on the text that call
            // has just set.
            TextLink(ResUtil.getString(R.string.subscription_terms))
                .setColor(Color.parseColor("#00AB7B"))
                .setUnderlined(true)
                .setOnLinkClickListener { listener.onTermsClick() }
                .let { TextLinkifier.from(noteTextView).addLink(it).build() }
        }
    }

    /**
     * Null until setProductList is called; while it is null, only the note row is shown.
     */
    private var productList: List<ProductDetails>? = null
    private var selectedProductId: String? = null

    fun setProductList(productList: List<ProductDetails>) {
        this.productList = productList
        // notifyDataSetChanged rebinds every row, including the note row.
        notifyDataSetChanged()
    }

    fun setSelectedProductId(productId: String) {
        selectedProductId = productId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra row is the note, always last: with 3 products there are 4 items, products at 0
        // to 2 and the note at 3.
        return 1 + (productList?.size?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        // Any position at or past the product count, or any position while the list is null, maps
        // to the note layout.
        return productList?.let { if (position < it.size) R.layout.item_subscription else R.layout.item_subscription_note }
            ?: R.layout.item_subscription_note
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        // Every view type other than item_subscription gets a note holder.
        return if (viewType == R.layout.item_subscription) ProductViewHolder(view, listener) else SubscriptionNoteViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SubscriptionNoteViewHolder) {
            holder.showTrialNote()
            holder.setTermsLink()
        }
        // The local copy allows the smart cast to non-null in the check below.
        val productList = productList
        if (holder is ProductViewHolder && productList != null) {
            val productDetails = productList[position]
            val productTitle = productDetails.title
            // The title must contain " (": for "Premium (App)" this keeps "Premium", but without
            // it indexOf returns -1 and substring throws.
            val title = productTitle.substring(0, productTitle.indexOf(" ("))
            // Takes the first pricing phase of the first offer; if any link in the chain is null
            // or empty, lastPrice is null.
            val lastPrice = productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
            Log.d(logTag, "lastPricing: ${lastPrice?.formattedPrice}")
            // A price formatted as "$9.00" with code USD becomes "USD $9"; if lastPrice is null
            // the text reads "null null".
            val price = "${lastPrice?.priceCurrencyCode} ${lastPrice?.formattedPrice?.replace(".00", "")}"
            // Set title and price
            holder.titleTextView.text = title
            holder.priceTextView.text = price

            // Holders are recycled, so the default color and the hidden check are set again on
            // every bind before the cases below change them.
            val color = holder.itemView.context.getColor(R.color.text_000000_88)
            holder.titleTextView.setTextColor(color)
            holder.priceTextView.setTextColor(color)

            // Hide the check image
            holder.checkImageView.visibility = View.GONE

            // Set selected product
            if (selectedProductId != null && productDetails.productId == selectedProductId) {
                holder.titleTextView.setTextColor(holder.itemView.context.getColor(R.color.colorPrimary))
                holder.priceTextView.setTextColor(holder.itemView.context.getColor(R.color.colorPrimary))
                holder.checkImageView.visibility = View.VISIBLE
            }

            // Highlight the premium_rq7years product
            if (productDetails.productId == "premium_rq7years") {
                // This runs after the selection step, so the red overrides colorPrimary even when
                // this product is selected, while the check stays visible.
                holder.titleTextView.setTextColor(holder.itemView.context.getColor(R.color.material_red))
                holder.priceTextView.setTextColor(holder.itemView.context.getColor(R.color.material_red))
            }
        }
    }
}
