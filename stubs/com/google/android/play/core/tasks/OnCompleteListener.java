// A stand-in for com.google.android.play.core.tasks.OnCompleteListener (Play Core), because the
// in-app review service it belongs to is not run here.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {

    void onComplete(Task<ResultT> task);
}
