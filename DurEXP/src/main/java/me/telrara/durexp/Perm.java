/*
 * Permission node names, kept as shared string constants.
 */
package me.telrara.durexp;

public abstract class Perm {

    /**
     * Ends with a dot, unlike the other nodes.
     */
    public final static String MULTIPLIER = "doubleurexp.multiplier.";
    public final static String ALLOW = "doubleurexp.allow";

    public final static String ADMIN = "doubleurexp.use";
}
