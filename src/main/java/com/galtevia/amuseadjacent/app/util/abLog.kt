/*
 * Writes error-level logcat messages and splits any text longer than 4000 characters into
 * consecutive chunks whose tags get a running number. Both methods do nothing when E is false, and
 * e2 derives its tag from the application instance's class name.
 */
package com.galtevia.amuseadjacent.app.util

import android.util.Log

import com.dorrivik.AppContext

object abLog {
    /**
     * Global switch for both methods. It is nullable but unwrapped with !!, so setting it to null
     * makes every later call throw.
     */
    var E: Boolean? = true

    // Logcat truncates long messages, so they are written in numbered chunks of 4000 characters
    fun e(tag: String, text: String) {
        if (E!!) {
            if (text.length > 4000) {
                var i = 0
                var index = 0
                while (i < text.length) {
                    index++
                    if (i + 4000 < text.length) {
                        Log.e(tag + index, text.substring(i, i + 4000))
                    } else {
                        Log.e(tag + index, text.substring(i, text.length))
                    }
                    // A 9000-character text is logged as chunks 1 to 3 of 4000, 4000 and 1000
                    // characters, tagged tag1, tag2 and tag3.
                    i += 4000
                }
            } else {
                Log.e(tag, text)
            }
        }
    }

    fun e2(text: String) {
        if (E!!) {
            if (text.length > 4000) {
                var index = 0
                var i = 0
                while (i < text.length) {
                    index++
                    if (i + 4000 < text.length) {
                        Log.e(AppContext.instance.javaClass.simpleName + "TAG" + index, text.substring(i, i + 4000))
                    } else {
                        Log.e(AppContext.instance.javaClass.simpleName + "TAG" + index, text.substring(i, text.length))
                    }
                    i += 4000
                }
            } else {
                // Short texts use the bare class name as their tag, without the "TAG" suffix and
                // the number that chunks get.
                Log.e(AppContext.instance.javaClass.simpleName, text)
            }
        }
    }

}
