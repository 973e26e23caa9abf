/*
 * Lets the user type or receive a coupon code and redeem it through a fragment-scoped view model.
 * A code passed as a navigation argument is read in onCreate, which runs before the view exists,
 * and is then placed in the text field once the view is built. Pressing redeem sends any non-empty
 * text to the view model and shows a loading indicator. The view model's message result hides the
 * indicator and shows the message in a dialog.
 */
package cn.peltetro.rq.page.more

import adapters2.RedemptionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.args3.RedemptionFragmentArgs
import app.binding.RedemptionBinding
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.RedemptionViewModel
import com.peltetro.peltetro.R

class RedemptionFragment : BaseFragment() {

    /**
     * Valid only while the view exists; the getter throws after onDestroyView clears it.
     */
    private var _binding: RedemptionBinding? = null
    private val binding
        get() = _binding!!

    private var adapter: RedemptionAdapter? = null
    /**
     * Created in initViewModel with this fragment as the owner, so the same instance survives
     * configuration changes.
     */
    private var viewModel: RedemptionViewModel? = null

    val navArgs: RedemptionFragmentArgs by navArgs()
    /**
     * Holds the navigation coupon code from onCreate until initViews puts it in the text field.
     */
    private var initialText: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RedemptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navArgs.couponCode?.let {
            initialText = it
        }
    }

    private fun initViews() {
        // The view model is created before the text field is filled, so its observer is registered
        // before any redeem request can be made.
        initViewModel()

        binding.redemptionEditText.setText(initialText)
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            // Handle back button clicks through the back-press dispatcher
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // The recycler is set up here along with the click listeners. Its adapter gets no data in
        // this fragment.
        setupRecycler()

        binding.redeemButton.setOnClickListener {
            val code = binding.redemptionEditText.text.toString()
            submitCode(code)
        }
    }

    private fun submitCode(couponCode: String) {
        // An empty field is ignored without showing the loading indicator. A code made only of
        // spaces is not empty, so it is sent as typed.
        if (couponCode.isEmpty()) return
        showLoading()
        viewModel?.redeemCoupon(couponCode)
    }

    /************************************************RecyclerView************************************************/

    private fun setupRecycler() {
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        adapter = RedemptionAdapter()
        binding.recyclerView.adapter = adapter
    }

    /************************************************view model************************************************/
    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(RedemptionViewModel::class.java)
        // Each message result ends the loading state started in submitCode, whatever the message
        // says.
        viewModel?.getMessageResult()?.observe(viewLifecycleOwner) {
            dismissLoading()
            showMessageDialog(it)
        }
    }

    private fun showMessageDialog(title: String) {
        // A dialog is not shown while the activity is finishing, and it is also skipped when the
        // fragment has no context.
        if (activity?.isFinishing == true) return

        context?.let { ctx ->
            val dialog = AlertDialog.Builder(ctx)
                .setMessage(title)
                .setPositiveButton(R.string.ok, null)
                .create()
            dialog.show()
        }
    }


}
