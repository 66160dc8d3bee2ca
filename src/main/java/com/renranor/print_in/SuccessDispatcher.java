/*
 * Lets a Play services Task's success result reach a Kotlin Function1 by wrapping it as an
 * OnSuccessListener. type is stored but changes nothing, since every branch makes the identical
 * call. Whatever the lambda returns is discarded.
 */
package com.renranor.print_in;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Success listener shared by many screens and keyed by type 0 to 18. Any other value, including
 * negatives, is kept for the update check's callback. Every case hands the success value,
 * untyped, to the Kotlin success lambda held in listener, which decides how to read it.
 */
public final class SuccessDispatcher implements OnSuccessListener {
    public final int type;
    /**
     * Called once for each success delivered to this listener; a null result is passed on as null.
     */
    public final Function1 listener;

    /**
     * Takes the listener first and type last, like the other type-keyed listeners here.
     */
    public SuccessDispatcher(Function1 listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Every branch is the same call, so one type can be given its own handling by editing only
        // its branch, without affecting the others.
        switch (this.type) {
            case 0:
                this.listener.invoke(obj);
                return;
            case 1:
                this.listener.invoke(obj);
                return;
            case 2:
                this.listener.invoke(obj);
                return;
            case 3:
                this.listener.invoke(obj);
                return;
            case 4:
                this.listener.invoke(obj);
                return;
            case 5:
                this.listener.invoke(obj);
                return;
            case 6:
                this.listener.invoke(obj);
                return;
            case 7:
                this.listener.invoke(obj);
                return;
            case 8:
                this.listener.invoke(obj);
                return;
            case 9:
                this.listener.invoke(obj);
                return;
            case 10:
                this.listener.invoke(obj);
                return;
            case 11:
                this.listener.invoke(obj);
                return;
            case 12:
                this.listener.invoke(obj);
                return;
            case 13:
                this.listener.invoke(obj);
                return;
            case 14:
                this.listener.invoke(obj);
                return;
            case 15:
                this.listener.invoke(obj);
                return;
            case 16:
                this.listener.invoke(obj);
                return;
            case 17:
                this.listener.invoke(obj);
                return;
            case 18:
                this.listener.invoke(obj);
                return;
            default:
                this.listener.invoke(obj);
                return;
        }
    }
}
