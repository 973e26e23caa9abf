// Stand-in for ChatKit's com.stfalcon.chatkit.messages.MessageInput (library not served): a text field (with the
// layout's android:hint) and a send button; send hands the typed text to the InputListener and clears the field when it returns true.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MessageInput extends LinearLayout {
    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }

    private final EditText editText;
    private final Button button;
    private InputListener inputListener;

    public MessageInput(Context context) { this(context, null); }

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        button = new Button(context);
        button.setText(android.R.string.ok);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(v -> submit());
    }

    public void setInputListener(InputListener listener) { this.inputListener = listener; }

    public EditText getInputEditText() { return editText; }

    private void submit() {
        CharSequence text = editText.getText();
        if (text == null || text.toString().trim().isEmpty()) return;
        if (inputListener != null && inputListener.onSubmit(text.toString())) editText.setText("");
    }
}
