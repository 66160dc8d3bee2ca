/*
 * Forwards editor actions to handleCustomPagesEditorAction with the adapter first, the reverse of
 * the constructor's order. Its boolean return, as TextView.OnEditorActionListener defines it,
 * reports whether the action was handled.
 */
package com.renranor.print_in;

import android.view.KeyEvent;
import android.widget.TextView;

public final class DocumentEditorActionListener implements TextView.OnEditorActionListener {
    public final DocumentListAdapter adapter;
    public final DocumentListAdapter.DocumentViewHolder holder;

    public DocumentEditorActionListener(DocumentListAdapter.DocumentViewHolder holder, DocumentListAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return DocumentListAdapter.Companion.handleCustomPagesEditorAction(this.adapter, this.holder, textView, actionId, keyEvent);
    }
}
