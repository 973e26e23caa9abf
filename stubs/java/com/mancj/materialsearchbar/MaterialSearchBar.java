// Stand-in for com.mancj.materialsearchbar.MaterialSearchBar (library not served): a search field (with the
// layout's android:hint) that reports text changes to the added TextWatchers, the IME search action as
// onSearchConfirmed, focus as onSearchStateChanged, and its clear button as onButtonClicked(BUTTON_BACK).
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class MaterialSearchBar extends LinearLayout {
    public static final int BUTTON_BACK = 3;

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }

    private final EditText searchEdit;
    private OnSearchActionListener listener;

    public MaterialSearchBar(Context context) { this(context, null); }

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        searchEdit = new EditText(context);
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
        searchEdit.setHint(a.getText(0));
        a.recycle();
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageButton clear = new ImageButton(context);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setBackground(null);
        addView(clear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) listener.onSearchConfirmed(searchEdit.getText());
            return true;
        });
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (listener != null) listener.onSearchStateChanged(hasFocus);
        });
        clear.setOnClickListener(v -> {
            searchEdit.setText("");
            if (listener != null) listener.onButtonClicked(BUTTON_BACK);
        });
    }

    public void addTextChangeListener(TextWatcher watcher) { searchEdit.addTextChangedListener(watcher); }

    public void setOnSearchActionListener(OnSearchActionListener listener) { this.listener = listener; }
}
