package com.just.agentweb;

/**
 * Stand-in for AgentWeb's page loader (see {@link AgentWeb}).
 */
public interface IUrlLoader {
    void loadUrl(String url);

    void reload();
}
