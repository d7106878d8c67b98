/*
 * Shared object pools for solver rows and variables, each holding up to 256 released objects, plus
 * an initial array of 32 variable slots.
 */
package com.ixvonix.lib;

import androidx.constraintlayout.solver.Pools.SimplePool;
import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.SolverVariable;

public class SolverCache {
    public SimplePool<ArrayRow> anchorPool = new SimplePool<>(256);
    public SimplePool<ArrayRow> anchorPoolSecondary = new SimplePool<>(256);
    public SimplePool<SolverVariable> variablePool = new SimplePool<>(256);
    public SolverVariable[] variables = new SolverVariable[32];
}
