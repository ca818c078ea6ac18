/* Stand-in for the face-check SDK's result listener (com.authreal.api, not served by any registry). */
package com.authreal.api;

public interface OnResultListener {
    /** The check's result as JSON. */
    void onResult(String json);
}
