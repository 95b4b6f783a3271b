/* Stand-in for Play in-app updates (an app store is not rebuilt here). */
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
