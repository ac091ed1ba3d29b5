/*
 * Stand-in for Volley (stubs/, see README): a cache that keeps nothing.
 */
package com.android.volley.toolbox;

import com.android.volley.Cache;

public class NoCache implements Cache {}
