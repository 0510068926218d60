/*
 * An EditText that passes each key event to an optional listener before the input method gets it,
 * without consuming the event.
 */
package com.obrilia.whatsappstatusdownload.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ChatEditText extends EditText {

    /**
     * Null until setKeyImeChangeListener is called; events are not forwarded while it is null.
     */
    private KeyImeChangeListener keyImeChangeListener;

    public interface KeyImeChangeListener {
        void onKeyEvent(int keyCode, KeyEvent event);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeChangeListener != null) {
            keyImeChangeListener.onKeyEvent(keyCode, event);
        }
        // Always returns false, so the listener only observes: the input method and the view still
        // handle every event as usual.
        return false;
    }

    public void setKeyImeChangeListener(KeyImeChangeListener keyImeChangeListener) {
        this.keyImeChangeListener = keyImeChangeListener;
    }
}
