package com.ixvonix.lib;

/**
 * Pools are created with size 256. The variable array starts with 32 slots.
 */
public class SolverCache {
    public Pool<SolverRow> anchorPool = new Pool<>(256);
    public Pool<SolverRow> anchorPoolSecondary = new Pool<>(256);
    public Pool<Variable> variablePool = new Pool<>(256);
    public Variable[] variables = new Variable[32];
}
