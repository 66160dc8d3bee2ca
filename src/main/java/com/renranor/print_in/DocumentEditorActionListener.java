package com.renranor.print_in;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Has no type, so every editor action goes to one DocumentListAdapter callback. Its boolean result
 * tells the TextView whether the action was consumed.
 */
public final class DocumentEditorActionListener implements TextView.OnEditorActionListener {
    public final DocumentListAdapter adapter;
    public final DocumentListAdapter.DocumentViewHolder holder;

    public DocumentEditorActionListener(DocumentListAdapter.DocumentViewHolder documentViewHolder, DocumentListAdapter documentListAdapter) {
        this.adapter = documentListAdapter;
        this.holder = documentViewHolder;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return DocumentListAdapter.Companion.handleCustomPagesEditorAction(this.adapter, this.holder, textView, i, keyEvent);
    }
}
