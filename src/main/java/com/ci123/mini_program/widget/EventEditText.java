/*
 * An EditText that reports four kinds of events (text changes, IME "done" actions, selection
 * changes and focus changes) to one listener held in the editTextSelectChange field. Text and
 * editor actions arrive through the TextWatcher and OnEditorActionListener that initEvent
 * registers. Selection and focus arrive through overridden View callbacks. Each path checks the
 * field for null before calling it. setEditTextEventListener wraps an IEditTextEventListener into
 * that same field, so it and setEditTextSelectChange replace each other. The keyboard's input
 * connection is wrapped so that a one-character backspace reaches key listeners as DEL key events.
 */
package com.ci123.mini_program.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import com.ci123.mini_program.utils.MPTextWatcher;

public class EventEditText extends EditText {

    /**
     * The single listener slot that every event path reads; while it is null, events are dropped.
     */
    private EditTextSelectChange editTextSelectChange;


    public EventEditText(Context context) {
        super(context);
        this.initEvent();
    }

    public EventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registers the text watcher and the editor-action listener; both read the field when an event
     * fires, so a listener set after this call still receives events.
     */
    private void initEvent(){
        addTextChangedListener(new MPTextWatcher(){


            @Override
            public void afterTextChanged(Editable s) {
                if(EventEditText.this.editTextSelectChange != null){
                    // Forwards the whole current text after each edit, not just the changed span.
                    EventEditText.this.editTextSelectChange.textChange(s.toString());
                }
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(EventEditText.this.editTextSelectChange != null){
                        EventEditText.this.editTextSelectChange.actionDone();
                    }
                }
                // Returning false leaves the action unconsumed, so the widget's default IME
                // handling still runs after the listener has been told.
                return false;
            }
        });
    }

    public void setEditTextSelectChange(EditTextSelectChange editTextSelectChange){
        this.editTextSelectChange = editTextSelectChange;
    }

    /**
     * The same four events under the names Page uses; null removes the listener.
     */
    public void setEditTextEventListener(final IEditTextEventListener listener) {
        // Adapts the Page-facing names onto the internal interface, so for example onFouceChanged
        // maps to onFocusChanged; passing null clears the slot and silences all four events.
        setEditTextSelectChange(listener == null ? null : new EditTextSelectChange() {
            @Override
            public void onSelectionChanged(int selStart, int selEnd) {
                listener.onSelectionChanged(selStart, selEnd);
            }

            @Override
            public void onFouceChanged(boolean hasFocus) {
                listener.onFocusChanged(hasFocus);
            }

            @Override
            public void actionDone() {
                listener.onActionDone();
            }

            @Override
            public void textChange(String text) {
                listener.onTextChange(text);
            }
        });
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // hasSelection is true only when start and end differ, so a range of 2..5 is forwarded
        // while a bare caret move to 3..3 is not; selection changes while unfocused are also
        // dropped.
        if(this.editTextSelectChange != null && this.hasFocus() && this.hasSelection() ){
            this.editTextSelectChange.onSelectionChanged(selStart,selEnd);
        }
    }



    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // super runs first so the focus state is updated before the listener sees it; the listener
        // fires both when focus is gained and when it is lost.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if(this.editTextSelectChange != null){
            this.editTextSelectChange.onFouceChanged(focused);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection =  super.onCreateInputConnection(outAttrs);

        // Every connection the keyboard receives goes through MPInputConnection.
        return new MPInputConnection(connection  , true);
    }

    private class MPInputConnection extends InputConnectionWrapper{



        public MPInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Turn a single backspace into DEL key events so key listeners see it
            if (beforeLength == 1 && afterLength == 0) {

                // Because of &&, the UP event is sent only if the DOWN event succeeded, and the
                // result is true only when both were accepted; super.deleteSurroundingText is
                // skipped in this case, so the character is removed only through DEL key handling.
                boolean f =  sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));

                if(f){
                    return true;
                }else{
                    return false;
                }
            }

            // Any other shape, such as deleting two characters or deleting characters after the
            // cursor, goes straight to the wrapped connection.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    /**
     * The internal listener contract; setEditTextEventListener shows how each method maps onto
     * IEditTextEventListener.
     */
    public interface EditTextSelectChange{
       void onSelectionChanged(int selStart, int selEnd);

       void onFouceChanged(boolean hasFocus);

       void actionDone();

       void textChange(String text);
    }



    public interface IEditTextEventListener {
        void onSelectionChanged(int selStart, int selEnd);

        void onFocusChanged(boolean hasFocus);

        void onActionDone();

        void onTextChange(String value);
    }

}
