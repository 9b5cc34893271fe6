// Stand-in for Vault's economy service type, which the plug-in looks up.
package net.milkbowl.vault.economy;

public interface Economy {
}
