/*
 * Adds no members beyond those it inherits from CoroutineJob.
 */
package com.ixvonix.lib;

public interface CoroutineScopeHolder extends CoroutineJob {

}
