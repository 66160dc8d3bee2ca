/*
 * Routes a click on a document card control to one DocumentListAdapter.Companion helper. The
 * helpers cover orientation, copies up, copies down, duplex, keyboard hiding, card removal, colour
 * mode and page range. Each helper gets the holder first and the adapter second, in the same order
 * for every type.
 */
package com.renranor.print_in;

import android.view.View;

/**
 * Click handler whose holder and adapter reach every callback unchanged. Types 0 to 6 are listed,
 * and any other value, 7 included, runs togglePageRange.
 */
public final class DocumentClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Fixed at construction, so each listener instance serves one card's views, and the clicked
     * view passed to onClick is never read.
     */
    public final DocumentListAdapter.DocumentViewHolder holder;
    public final DocumentListAdapter adapter;

    public DocumentClickListener(DocumentListAdapter.DocumentViewHolder holder, DocumentListAdapter adapter, int type) {
        this.type = type;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DocumentListAdapter.Companion.toggleOrientation(this.holder, this.adapter);
                return;
            case 1:
                // Types 1 and 2 step the same copy count in opposite directions, one listener for
                // each direction.
                DocumentListAdapter.Companion.incrementCopies(this.holder, this.adapter);
                return;
            case 2:
                DocumentListAdapter.Companion.decrementCopies(this.holder, this.adapter);
                return;
            case 3:
                DocumentListAdapter.Companion.toggleDuplexMode(this.holder, this.adapter);
                return;
            case 4:
                DocumentListAdapter.Companion.hideKeyboardIfFocused(this.holder, this.adapter);
                return;
            case 5:
                DocumentListAdapter.Companion.removeCard(this.holder, this.adapter);
                return;
            case 6:
                DocumentListAdapter.Companion.toggleColorMode(this.holder, this.adapter);
                return;
            default:
                DocumentListAdapter.Companion.togglePageRange(this.holder, this.adapter);
                return;
        }
    }
}
