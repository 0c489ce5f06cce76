// Stand-in for ChatKit (not served here): a text field and a send button; a handled submit clears the field.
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

    private final EditText input;
    private final Button send;
    private InputListener listener;

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        send = new Button(context);
        send.setText("Send");
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(send);
        send.setOnClickListener(v -> {
            CharSequence text = input.getText();
            if (text.toString().trim().isEmpty() || listener == null) return;
            if (listener.onSubmit(text)) input.setText("");
        });
    }

    public void setInputListener(InputListener listener) { this.listener = listener; }

    public EditText getInputEditText() { return input; }

    /**
     * ChatKit's getButton gives an ImageButton, but in this stub the send control is a plain
     * Button labelled Send.
     */
    public Button getButton() { return send; }
}
