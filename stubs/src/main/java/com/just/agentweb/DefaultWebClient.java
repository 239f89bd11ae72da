package com.just.agentweb;

/**
 * Stand-in for AgentWeb's default client: the ways a link to another app is opened.
 */
public class DefaultWebClient {
    public enum OpenOtherPageWays {
        /** Ask the user before another app opens the link. */
        ASK
    }
}
