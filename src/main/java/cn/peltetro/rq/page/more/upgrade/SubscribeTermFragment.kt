/*
 * Shows the subscription terms page. It fills the terms text with prices taken from the premiums
 * passed in the navigation arguments. It then makes the license and contract URLs and the support
 * address inside that text tappable. Setup runs from onViewCreated with the price note first, so
 * the links are applied to the text that already holds the prices.
 */
package cn.peltetro.rq.page.more.upgrade

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.binding.SubscribeTermBinding
import app.browser.BrowserLauncher
import app.ext.indexOrNull
import app.subscribe.SubscribeTermFragmentArgs
import cn.peltetro.rq.page.BaseFragment
import com.peltetro.peltetro.R
import textlinks.TextLink
import textlinks.applyLinks

class SubscribeTermFragment : BaseFragment() {
    private var _binding: SubscribeTermBinding? = null
    private val binding get() = _binding!!
    val args: SubscribeTermFragmentArgs by navArgs()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = SubscribeTermBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding.subscribeTermBackButton.setOnClickListener { onBackClicked(it) }
        showSubscriptionNote()
        setupTermsLinks()
    }

    private fun formatPrice(price: String?): String {
        // Removes every ".00" in the string, so "120.00" becomes "120". A null price becomes an
        // empty string.
        return price?.replace(".00", "") ?: ""
    }

    private fun showSubscriptionNote() {
        // If premiums or its products list is missing, the text set in the layout stays as it is.
        args.premiums?.let { granted ->
            val products =
                    granted.products ?: return
            // The note is built only when none of the four indexOrNull results for positions 0 to
            // 3 is null. Otherwise nothing is changed.
            listOf(
                            indexOrNull(0, products.size),
                            indexOrNull(1, products.size),
                            indexOrNull(2, products.size),
                            indexOrNull(3, products.size)
                    )
                    .takeIf { it.all { index -> index != null } }
                    ?.let { indices ->
                        val (id1, id2, id3, id4) = indices.filterNotNull()

                        val price1 = formatPrice(products[id1].price)
                        val price2 = formatPrice(products[id2].price)
                        val price3 = formatPrice(products[id3].price)
                        val price4 = formatPrice(products[id4].price)

                        // Without an attached context the note is skipped instead of throwing.
                        val note =
                                context?.getString(R.string.subscription_term_note)
                                        ?: return@let
                        // The four prices fill the note's format arguments in product order, first
                        // to fourth.
                        val resultText = String.format(note, price1, price2, price3, price4)

                        binding.subscribeTermTextView.text = resultText
                    }
        }
    }

    private fun setupTermsLinks() {

        // All three links share one color. Only the two web links are underlined.
        val links = mutableListOf<TextLink>()
        links.add(
                TextLink("https://www.sample-app.example/site/license")
                        .setColor(Color.parseColor("#00AB7B"))
                        .setUnderlined(true)
                        .setOnLinkClickListener {
                            // The activity check skips opening the page if the fragment is no
                            // longer attached when the link is tapped.
                            activity?.let { BrowserLauncher.openUrl(it, "https://www.sample-app.example/site/license") }
                        }
        )
        links.add(
                TextLink("https://www.sample-app.example/site/contract")
                        .setColor(Color.parseColor("#00AB7B"))
                        .setUnderlined(true)
                        .setOnLinkClickListener {
                            activity?.let { BrowserLauncher.openUrl(it, "https://www.sample-app.example/site/contract") }
                        }
        )
        // Tapping the support address calls sendEmail with null and a fixed subject, not the
        // browser.
        links.add(
                TextLink("support@sample-app.example")
                        .setColor(Color.parseColor("#00AB7B"))
                        .setOnLinkClickListener { sendEmail(null, "[Android App] 升級問題") }
        )
        binding.subscribeTermTextView.applyLinks(links)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
