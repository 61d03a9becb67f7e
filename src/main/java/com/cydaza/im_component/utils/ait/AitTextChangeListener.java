package com.cydaza.im_component.utils.ait;

/**
 * AitManager asks its host to change the input text through this: onTextAdd inserts content at
 * start, onTextDelete removes what is left of a mention of the given length at index.
 */
public interface AitTextChangeListener {
    void onTextAdd(String content, int start, int length);

    void onTextDelete(int index, int length);
}
