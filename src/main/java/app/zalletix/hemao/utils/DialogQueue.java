/*
 * A first-in, first-out list of dialogs. Poll removes and returns the oldest, peek returns it in
 * place, and both give null when the queue is empty.
 */
package app.zalletix.hemao.utils;

import android.app.Dialog;

import java.util.LinkedList;
import java.util.Queue;

public class DialogQueue {
    private Queue<Dialog> dialogQueue;

    public DialogQueue() {
        dialogQueue = new LinkedList<>();
    }

    public void enqueueDialog(Dialog dialog) {
        dialogQueue.offer(dialog);
    }

    public Dialog pollDialog(){
        return dialogQueue.poll();
    }

    public Dialog peekDialog(){
        return dialogQueue.peek();
    }

    public Queue<Dialog> getDialogQueue(){
        return dialogQueue;
    }
}
