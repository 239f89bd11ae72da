package com.just.agentweb;

/**
 * Stand-in for AgentWeb's way into the page's JavaScript (see {@link AgentWeb}).
 */
public interface JsAccessEntrace {
    /** Runs the script in the page. */
    void callJs(String js);

    /** Calls the page's function with the arguments: JSON objects and arrays as they are, others as strings. */
    void quickCallJs(String method, String... params);
}
