/*
 * Stand-in for Volley (stubs/, see README): where a RequestQueue would keep answers; the callers
 * use only NoCache, so nothing is kept.
 */
package com.android.volley;

public interface Cache {
    /** A cached answer, handed to Response.success; always null here. */
    final class Entry {}
}
