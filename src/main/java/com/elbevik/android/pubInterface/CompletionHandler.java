/*
 * Completion callback with an optional string result and string progress updates.
 */
package com.elbevik.android.pubInterface;

public interface CompletionHandler {
    public void complete();
    public void complete(String retValue);
    public void setProgressData(String value);
}
