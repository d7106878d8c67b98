package com.ixvonix.lib;

/**
 * The same holder as AppContextHolder: contextRef is the one field declared there.
 */
public class ContextHolder extends AppContextHolder {
}
