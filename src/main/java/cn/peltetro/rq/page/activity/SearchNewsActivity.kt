/*
 * Hosts a MaterialSearchBar on a white window background, with the activity registered as both the
 * bar's text watcher and its search action listener. onCreate only calls initViews, which inflates
 * the binding and wires the listeners.
 */
package cn.peltetro.rq.page.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.binding.SearchNewsBinding
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.mancj.materialsearchbar.MaterialSearchBar

/**
 * Every TextWatcher and MaterialSearchBar.OnSearchActionListener override below has an empty body. Typing and search
 * actions reach this activity but change nothing.
 */
class SearchNewsActivity : LocalizationActivity(), TextWatcher,
    MaterialSearchBar.OnSearchActionListener {
    private lateinit var binding: SearchNewsBinding

    private fun initViews() {
        binding = SearchNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set on the window after setContentView, so areas not covered by the layout show white.
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // The same activity instance serves both listener roles, so text changes and search
        // actions end up in the methods below.
        binding.searchBar.addTextChangeListener(this@SearchNewsActivity)
        binding.searchBar.setOnSearchActionListener(this)

    }

    override fun onButtonClicked(buttonCode: Int) {
    }

    override fun onSearchStateChanged(enabled: Boolean) {
    }

    override fun onSearchConfirmed(text: CharSequence?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

}
