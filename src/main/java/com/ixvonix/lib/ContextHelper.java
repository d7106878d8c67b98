package com.ixvonix.lib;

/**
 * The same holder as AppContextHolder: context and contextRef are the fields declared there.
 */
public class ContextHelper extends AppContextHolder {
}
